package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.net.ActivityUtil;

/**
 * First guidance step: edit basic info or skip the guide.
 */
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
		
			case R.id.image_first_user:
				// This step is finished after starting the editor, so Back does not return to it.
				Intent intent = new Intent(activity, MebasicEditActivity.class);
				activity.startActivity(intent);
				activity.finish();
				break;
			case R.id.image_second_user:
				// Skipping also closes this page.
				ActivityUtil.skipGuidance(activity);
				activity.finish();
				break;
		}
	}

}
