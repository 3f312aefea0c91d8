/*
 * Handles the select-friend buttons. Back closes without setting a result, and select-all flips
 * the flag and applies it to the friend list. Confirm returns the picks through returnMarks.
 */
package com.rennonix.activity;

import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

final class SelectFriendClickListener extends BaseClickListener {
	final SelectFriendActivity activity;

	SelectFriendClickListener(SelectFriendActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_back_button:
			activity.finish();
			break;
		case R.id.select_all_button:
			// Flipped before the call so the fragment gets the new state.
			activity.allSelected = !activity.allSelected;
			activity.friendFragment.selectAll(activity.allSelected);
			break;
		case R.id.title_right_button:
			activity.returnMarks();
			break;
		default:
			break;
		}
	}
}
