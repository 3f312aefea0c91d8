/*
 * Back finishes the concern list. Any other view using this listener opens
 * AddConcernActivityForWANG with request code 1, which ConcernListActivity's onActivityResult
 * handles.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

/**
 * 关注列表: 返回, 添加关注
 */
final class ConcernListClickListener extends BaseClickListener {
	final ConcernListActivity activity;

	ConcernListClickListener(ConcernListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.title_back_button)
			activity.finish();
		else
			activity.startActivityForResult(new Intent(activity, AddConcernActivityForWANG.class), 1);
	}
}
