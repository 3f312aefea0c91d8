/*
 * Shows an expandable list from MyMoneyActivity's groups and childItems, reading them on every
 * call so notifyDataSetChanged after a reload is enough. Group rows come in three kinds: summary
 * items with a name and amount, the auto-withdraw slot at position 2 with a fixed label, and
 * withdrawal records with bank, amount and a state from stateText. Child rows are cast to
 * ExpandableListItem, so every child must be one.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.Autowithdraw;
import com.rennonix.model.ExpandableListItem;

/** 账户查询列表: 组 0 余额, 1 预存, 2 自动提现, 3 起是提现记录; 每次都从 activity 读数据 */
final class MoneyListAdapter extends BaseExpandableListAdapter {

	final MyMoneyActivity activity;
	private final LayoutInflater inflater;

	MoneyListAdapter(MyMoneyActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		// A null groups list means no data yet and gives an empty list; otherwise childItems needs
		// one list per group at the same index.
		return activity.groups == null ? 0 : activity.groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return activity.childItems.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return activity.groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return activity.childItems.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_my_money_group, parent, false);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.my_money_group_name);
		TextView numView = (TextView) convertView.findViewById(R.id.my_money_group_num);
		TextView stateView = (TextView) convertView.findViewById(R.id.my_money_group_state);
		Object group = getGroup(groupPosition);
		// Cleared first because convertView may be a recycled record row whose state text would
		// otherwise stay on a summary row.
		stateView.setText("");
		if (group instanceof ExpandableListItem) {
			nameView.setText(((ExpandableListItem) group).getName());
			numView.setText(((ExpandableListItem) group).getNum());
		} else if (groupPosition == 2) {
			nameView.setText("自动提现");
			numView.setText("");
		} else {
			Autowithdraw record = (Autowithdraw) group;
			nameView.setText(record.getBankName());
			numView.setText(record.getDrawCashMoney());
			stateView.setText(stateText(record));
		}
		return convertView;
	}

	/** 与提现状态界面相同的说法 */
	static String stateText(Autowithdraw record) {
		// No bank time means the bank has not taken it yet; end time and state both set means
		// finished, failed only when the state equals DS_FAIL; anything else is in progress. A set
		// bank time with an empty end time gives the in-progress text.
		if (!isSet(record.getDrawCashBankTime())) {
			return "银行待处理";
		}
		if (isSet(record.getDrawCashEndTime()) && isSet(record.getDrawState())) {
			return Integer.parseInt(record.getDrawState()) == Autowithdraw.DS_FAIL ? "提现失败" : "提现成功";
		}
		return "银行处理中";
	}

	/**
	 * Null and empty strings both count as unset.
	 */
	private static boolean isSet(String text) {
		return text != null && text.length() > 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_my_money_child, parent, false);
		}
		ExpandableListItem item = (ExpandableListItem) getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.my_money_child_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.my_money_child_num)).setText(item.getNum());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
