/*
 * Feeds an ExpandableListView from two parallel lists on the activity: monthDates gives one header
 * row per group and monthRecords gives that group's rows. Every getter reads the activity's lists
 * each time it is called, so after those lists change the adapter has to be told through
 * notifyDataSetChanged. Header rows show the year, the month and signed in and out totals. Child
 * rows show a record's title, its signed and coloured amount, its time and its state. Both kinds
 * of row reuse recycled views through a holder stored as the view's tag.
 */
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
	/**
	 * Keeps only a reference to the activity, so the adapter always shows the activity's current
	 * lists.
	 */
	AccountDetailAdapter(AccountDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return activity.monthRecords.get(groupPosition).get(childPosition);
	}

	/**
	 * The id is the position inside the group, so each group reuses ids 0, 1, 2 and so on.
	 */
	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		ChildViewHolder holder;
		if (view == null) {
			// Inflates against the parent with attachToRoot false, so the row gets the parent's
			// layout params and the list adds the row itself.
			view = LayoutInflater.from(activity).inflate(0x7f030002, parent, false);
			holder = new ChildViewHolder();
			holder.titleView = (TextView) view.findViewById(0x7f060016);
			holder.remarkView = (TextView) view.findViewById(0x7f060017);
			holder.amountView = (TextView) view.findViewById(0x7f060018);
			holder.stateView = (TextView) view.findViewById(0x7f06001a);
			holder.timeView = (TextView) view.findViewById(0x7f060019);
			// The holder stored as the tag lets later calls with a recycled view skip
			// findViewById. The else branch relies on every view here having been built this way.
			view.setTag(holder);
		} else {
			holder = (ChildViewHolder) view.getTag();
		}
		Record record = activity.monthRecords.get(groupPosition).get(childPosition);
		int debitCredit;
		// A missing or empty debitcredit value counts as 2. A non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		if (record.getDebitcredit() != null && record.getDebitcredit().length() > 0) {
			debitCredit = Integer.parseInt(record.getDebitcredit());
		} else {
			debitCredit = 2;
		}
		if (record != null) {
			ViewUtil.setTextIfNotEmpty(record.getTitle(), holder.titleView);
			String money = record.getMoney();
			// A null, empty or "0" amount is shown as a plain "0" and never gets a sign.
			if (money == null || money.equals("0") || money.length() <= 0) {
				money = "0";
			}
			// Code 2 adds a leading plus and code 1 a minus, each with its own colour. For
			// example, money "35.5" with code 2 shows "+35.5". Any other code shows the amount
			// unsigned and sets no colour.
			if (debitCredit == 2) {
				if (!money.equals("0")) {
					money = (new StringBuilder("+")).append(money).toString();
				}
				holder.amountView.setTextColor(Color.parseColor("#0fba8d"));
			} else if (debitCredit == 1) {
				if (!money.equals("0")) {
					money = (new StringBuilder("-")).append(money).toString();
				}
				holder.amountView.setTextColor(Color.parseColor("#fa7318"));
			}
			ViewUtil.setTextIfNotEmpty(money, holder.amountView);
			ViewUtil.setTextIfNotEmpty(record.getCreatetime(), holder.timeView);
			ViewUtil.setTextIfNotEmpty(record.getState(), holder.stateView);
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
		GroupViewHolder holder;
		if (view == null) {
			holder = new GroupViewHolder();
			// Header rows are inflated with no parent, so they get default layout params.
			view = LayoutInflater.from(activity).inflate(0x7f030003, null);
			holder.yearView = (TextView) view.findViewById(0x7f06001b);
			holder.monthView = (TextView) view.findViewById(0x7f06001c);
			holder.outTotalView = (TextView) view.findViewById(0x7f06001e);
			holder.inTotalView = (TextView) view.findViewById(0x7f060020);
			view.setTag(holder);
		} else {
			holder = (GroupViewHolder) view.getTag();
		}
		MonthCheckDate monthDate = activity.monthDates.get(groupPosition);
		if (monthDate != null) {
			// The year text is whatever getYear returns, followed by 年.
			ViewUtil.setTextIfNotEmpty((new StringBuilder(String.valueOf(monthDate.getYear()))).append("年").toString(),
					holder.yearView);
			// getMonth must hold an integer string. Reparsing it drops any leading zeros, and one
			// zero is added back below 10. For example, "3" and "03" both give "03月", and "12"
			// gives "12月".
			if (Integer.parseInt(monthDate.getMonth()) < 10) {
				ViewUtil.setTextIfNotEmpty((new StringBuilder("0")).append(Integer.parseInt(monthDate.getMonth())).append("月")
						.toString(), holder.monthView);
			} else {
				ViewUtil.setTextIfNotEmpty(
						(new StringBuilder(String.valueOf(Integer.parseInt(monthDate.getMonth())))).append("月").toString(),
						holder.monthView);
			}
			// A null, empty or "0" total shows as a plain "0". Otherwise the in total gets a plus,
			// so "200" becomes "+200".
			if (monthDate.getInTotal() != null && !monthDate.getInTotal().equals("0")
					&& monthDate.getInTotal().length() > 0) {
				ViewUtil.setTextIfNotEmpty((new StringBuilder("+")).append(monthDate.getInTotal()).toString(),
						holder.inTotalView);
			} else {
				ViewUtil.setTextIfNotEmpty("0", holder.inTotalView);
			}
			// The out total follows the same rule with a minus, so "80" becomes "-80".
			if (monthDate.getOutTotal() != null && !monthDate.getOutTotal().equals("0")
					&& monthDate.getOutTotal().length() > 0) {
				ViewUtil.setTextIfNotEmpty((new StringBuilder("-")).append(monthDate.getOutTotal()).toString(),
						holder.outTotalView);
			} else {
				ViewUtil.setTextIfNotEmpty("0", holder.outTotalView);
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
