/*
 * Handles this guidance step's two buttons. One id opens MyWeiXiaoActivity and the other calls
 * ActivityUtil.skipGuidance. Both then finish the guidance screen so it is removed from the back
 * stack.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.listener.BaseClickListener;
import com.rennonix.net.ActivityUtil;

final class GuidanceWeiXiaoClickListener extends BaseClickListener {

	final GuidanceWeiXiao activity;

	GuidanceWeiXiaoClickListener(GuidanceWeiXiao activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case 2131100158:
			Intent intent = new Intent(activity, MyWeiXiaoActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 2131100162:
			ActivityUtil.skipGuidance(activity);
			activity.finish();
			break;
		}
	}

}
