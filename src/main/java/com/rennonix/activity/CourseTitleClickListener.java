/*
 * Passes the title screen's clicks on after BaseClickListener.onClick. One id finishes
 * CourseTitleActivity, one calls submitTitle, and one empties titleEdit without leaving the
 * screen. Other ids are ignored.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.BaseClickListener;

final class CourseTitleClickListener extends BaseClickListener {

	final CourseTitleActivity activity;

	CourseTitleClickListener(CourseTitleActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case 2131099686:
			activity.finish();
			break;

		case 2131100164:
			
			CourseTitleActivity.submitTitle(activity);
			break;
		case 2131100031:
			//清空输入框
			activity.titleEdit.setText("");
			break;
		

	     
		}
	}

}
