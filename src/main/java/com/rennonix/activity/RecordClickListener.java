/*
 * Opens trade details for the clicked bill, passing its id as "info".
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.rennonix.model.Record;

/** 点一条账单打开交易详情 */
final class RecordClickListener implements ExpandableListView.OnChildClickListener {

	final AccountDetailActivity activity;

	RecordClickListener(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Group and child positions index monthRecords directly, so its nesting must match the
		// list's groups and children.
		Record record = activity.monthRecords.get(groupPosition).get(childPosition);
		Intent intent = new Intent(activity, TradeDetailActivity.class);
		intent.putExtra("info", record.getId());
		activity.startActivity(intent);
		// Returning true marks the click as handled.
		return true;
	}
}
