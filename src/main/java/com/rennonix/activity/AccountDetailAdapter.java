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
	public final Object getChild(int groupPosition, int childPosition) {
		return activity.monthRecords.get(groupPosition).get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		ChildViewHolder childviewholder;
		// Views are reused, so every displayed field must be set on each call, not only on first
		// inflation.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(0x7f030002, parent, false);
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
		Record record = activity.monthRecords.get(groupPosition).get(childPosition);
		int debitCredit;
		// A debitcredit of 1 shows the amount with "-" in orange. A value of 2, or a null or empty
		// value, shows "+" in green.
		if (record.getDebitcredit() != null && record.getDebitcredit().length() > 0) {
			debitCredit = Integer.parseInt(record.getDebitcredit());
		} else {
			debitCredit = 2;
		}
		if (record != null) {
			ViewUtil.setTextIfNotEmpty(record.getTitle(), childviewholder.titleView);
			String money = record.getMoney();
			// Null, empty or "0" money is shown as a plain "0" with no sign.
			if (money == null || money.equals("0") || money.length() <= 0) {
				money = "0";
			}
			if (debitCredit == 2) {
				if (!money.equals("0")) {
					money = (new StringBuilder("+")).append(money).toString();
				}
				childviewholder.amountView.setTextColor(Color.parseColor("#0fba8d"));
			} else if (debitCredit == 1) {
				if (!money.equals("0")) {
					money = (new StringBuilder("-")).append(money).toString();
				}
				childviewholder.amountView.setTextColor(Color.parseColor("#fa7318"));
			}
			// Other debitcredit values add no sign and set no colour, so a reused view keeps its
			// previous colour.
			ViewUtil.setTextIfNotEmpty(money, childviewholder.amountView);
			ViewUtil.setTextIfNotEmpty(record.getCreatetime(), childviewholder.timeView);
			ViewUtil.setTextIfNotEmpty(record.getState(), childviewholder.stateView);
		}
		return view;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return activity.monthRecords.get(groupPosition).size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return activity.monthDates.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return activity.monthDates.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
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
		MonthCheckDate monthcheckdate = activity.monthDates.get(groupPosition);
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
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	final AccountDetailActivity activity;
}
