/*
 * Handles the two choices of this guidance step. One id opens MebasicEditActivity and the other
 * calls ActivityUtil.skipGuidance. Both then finish the guidance screen, so pressing back never
 * returns to it.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.listener.BaseClickListener;
import com.rennonix.net.ActivityUtil;

final class GuiDanceUserClickListener extends BaseClickListener {

	final GuiDanceUserActivity activity;

	GuiDanceUserClickListener(GuiDanceUserActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
			case 2131100156:
				Intent intent = new Intent(activity, MebasicEditActivity.class);
				activity.startActivity(intent);
				activity.finish();
				break;
			case 2131100157:
				ActivityUtil.skipGuidance(activity);
				activity.finish();
				break;
		}
	}

}
