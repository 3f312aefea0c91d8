/*
 * Resends a failed extend request (action 3) for the card whose position getView stored in the
 * clicked view's kuoke_item_fail tag.
 */
package com.rennonix.adapter;

import android.view.View;

import com.rennonix.R;

final class ResendClickListener implements View.OnClickListener {
	final KuoKeAdapter adapter;

	ResendClickListener(KuoKeAdapter kuoKeAdapter) {
		adapter = kuoKeAdapter;
	}

	@Override
	public void onClick(View v) {
		int position = Integer.parseInt(v.getTag(R.id.kuoke_item_fail).toString());
		adapter.sendExtendRequest(position, 3);
	}
}
