package com.rennonix.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.rennonix.model.MonthCheckDate;
import com.rennonix.model.Record;
import com.rennonix.net.ViewUtil;

import java.util.List;

/**
 * Expandable list of account records grouped by month. Group i is monthDates.get(i) and its children
 * are the list monthRecords.get(i), so both lists must keep the same length and order.
 */
final class AccountDetailAdapter extends BaseExpandableListAdapter {
	AccountDetailAdapter(AccountDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final Object getChild(int i, int j) {
		return ((List) activity.monthRecords.get(i)).get(j);
	}

	@Override
	public final long getChildId(int i, int j) {
		return j;
	}

	@Override
	public final View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup) {
		ChildViewHolder childviewholder;
		// Views are reused, so every displayed field must be set on each call, not only on first
		// inflation.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(0x7f030002, viewgroup, false);
			childviewholder = new ChildViewHolder();
			childviewholder.titleView = (TextView) view.findViewById(0x7f060016);
			childviewholder.remarkView = (TextView) view.findViewById(0x7f060017);
			childviewholder.amountView = (TextView) view.findViewById(0x7f060018);
			childviewholder.stateView = (TextView) view.findViewById(0x7f06001a);
			childviewholder.timeView = (TextView) view.findViewById(0x7f060019);
			view.setTag(childviewholder);
		} else {
			childviewholder = (ChildViewHolder) view.getTag();
		}
		Record record = (Record) ((List) activity.monthRecords.get(i)).get(j);
		int k;
		// A debitcredit of 1 shows the amount with "-" in orange. A value of 2, or a null or empty
		// value, shows "+" in green.
		if (record.getDebitcredit() != null && record.getDebitcredit().length() > 0) {
			k = Integer.parseInt(record.getDebitcredit());
		} else {
			k = 2;
		}
		if (record != null) {
			ViewUtil.setTextIfNotEmpty(record.getTitle(), childviewholder.titleView);
			String s = record.getMoney();
			// Null, empty or "0" money is shown as a plain "0" with no sign.
			if (s == null || s.equals("0") || s.length() <= 0) {
				s = "0";
			}
			if (k == 2) {
				if (!s.equals("0")) {
					s = (new StringBuilder("+")).append(s).toString();
				}
				childviewholder.amountView.setTextColor(Color.parseColor("#0fba8d"));
			} else if (k == 1) {
				if (!s.equals("0")) {
					s = (new StringBuilder("-")).append(s).toString();
				}
				childviewholder.amountView.setTextColor(Color.parseColor("#fa7318"));
			}
			// Other debitcredit values add no sign and set no colour, so a reused view keeps its
			// previous colour.
			ViewUtil.setTextIfNotEmpty(s, childviewholder.amountView);
			ViewUtil.setTextIfNotEmpty(record.getCreatetime(), childviewholder.timeView);
			ViewUtil.setTextIfNotEmpty(record.getState(), childviewholder.stateView);
		}
		return view;
	}

	@Override
	public final int getChildrenCount(int i) {
		return ((List) activity.monthRecords.get(i)).size();
	}

	@Override
	public final Object getGroup(int i) {
		return activity.monthDates.get(i);
	}

	@Override
	public final int getGroupCount() {
		return activity.monthDates.size();
	}

	@Override
	public final long getGroupId(int i) {
		return i;
	}

	@Override
	public final View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup) {
		GroupViewHolder groupviewholder;
		// The group row follows the same reuse rule through the tag holder.
		if (view == null) {
			groupviewholder = new GroupViewHolder();
			view = LayoutInflater.from(activity).inflate(0x7f030003, null);
			groupviewholder.yearView = (TextView) view.findViewById(0x7f06001b);
			groupviewholder.monthView = (TextView) view.findViewById(0x7f06001c);
			groupviewholder.outTotalView = (TextView) view.findViewById(0x7f06001e);
			groupviewholder.inTotalView = (TextView) view.findViewById(0x7f060020);
			view.setTag(groupviewholder);
		} else {
			groupviewholder = (GroupViewHolder) view.getTag();
		}
		MonthCheckDate monthcheckdate = (MonthCheckDate) activity.monthDates.get(i);
		if (monthcheckdate != null) {
			ViewUtil.setTextIfNotEmpty((new StringBuilder(String.valueOf(monthcheckdate.getYear()))).append("年").toString(),
					groupviewholder.yearView);
			// Month text is parsed and zero-padded: "3" or "03" shows "03月", and "12" shows "12月".
			if (Integer.parseInt(monthcheckdate.getMonth()) < 10) {
				ViewUtil.setTextIfNotEmpty((new StringBuilder("0")).append(Integer.parseInt(monthcheckdate.getMonth())).append("月")
						.toString(), groupviewholder.monthView);
			} else {
				ViewUtil.setTextIfNotEmpty(
						(new StringBuilder(String.valueOf(Integer.parseInt(monthcheckdate.getMonth())))).append("月").toString(),
						groupviewholder.monthView);
			}
			// A null, empty or "0" total shows "0". Otherwise income gets a "+" prefix and
			// spending a "-" prefix.
			if (monthcheckdate.getInTotal() != null && !monthcheckdate.getInTotal().equals("0")
					&& monthcheckdate.getInTotal().length() > 0) {
				ViewUtil.setTextIfNotEmpty((new StringBuilder("+")).append(monthcheckdate.getInTotal()).toString(),
						groupviewholder.inTotalView);
			} else {
				ViewUtil.setTextIfNotEmpty("0", groupviewholder.inTotalView);
			}
			if (monthcheckdate.getOutTotal() != null && !monthcheckdate.getOutTotal().equals("0")
					&& monthcheckdate.getOutTotal().length() > 0) {
				ViewUtil.setTextIfNotEmpty((new StringBuilder("-")).append(monthcheckdate.getOutTotal()).toString(),
						groupviewholder.outTotalView);
			} else {
				ViewUtil.setTextIfNotEmpty("0", groupviewholder.outTotalView);
			}
		}
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isChildSelectable(int i, int j) {
		return true;
	}

	final AccountDetailActivity activity;
}
