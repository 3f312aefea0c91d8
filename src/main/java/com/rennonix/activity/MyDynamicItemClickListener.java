/*
 * Opens the who-can-see screen for the clicked dynamic, passing its id as "dynamicId".
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点我的一条动态, 看谁可以看到它
 */
final class MyDynamicItemClickListener implements AdapterView.OnItemClickListener {
	final CicleDynamicMyDynamicActivity activity;

	MyDynamicItemClickListener(CicleDynamicMyDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, CicleDynameicWhoCanSeeActivity.class);
		// The position indexes dynamics directly, so the list must not have header rows that shift
		// positions.
		intent.putExtra("dynamicId", activity.dynamics.get(position).getDynamicId());
		activity.startActivity(intent);
	}
}
