/*
 * Opens CicleDetailActivity for the tapped row, passing its group id as "cicleId". The position
 * indexes activity.cicles directly, which matches because CicleMainActivity builds the row names
 * from that list in the same order.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点圈子打开圈子详情
 */
final class CicleItemClickListener implements AdapterView.OnItemClickListener {
	final CicleMainActivity activity;

	CicleItemClickListener(CicleMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, CicleDetailActivity.class);
		intent.putExtra("cicleId", activity.cicles.get(position).getGroupId());
		activity.startActivity(intent);
	}
}
