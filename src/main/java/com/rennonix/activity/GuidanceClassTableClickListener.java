/*
 * Handles the class-table guidance step. One id finishes with RESULT_OK so the launching activity
 * sees the step accepted. The other calls ActivityUtil.skipGuidance and finishes without setting a
 * result.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.rennonix.listener.BaseClickListener;
import com.rennonix.net.ActivityUtil;

final class GuidanceClassTableClickListener extends BaseClickListener {

	final GuidanceClassTableActivity activity;

	GuidanceClassTableClickListener(
			GuidanceClassTableActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case 2131100147:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case 2131100148:
			ActivityUtil.skipGuidance(activity);
			activity.finish();
			break;
		}
	}

}
