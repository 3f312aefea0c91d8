/*
 * Routes clicks on the text-edit screen's title bar: back closes the screen and the right button
 * saves. The base listener's onClick runs first for every click.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

final class TextEditClickListener extends BaseClickListener {
	final MebasicTextEdit activity;

	TextEditClickListener(MebasicTextEdit activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_back_button:
			activity.finish();
			break;
		case R.id.title_right_button:
			activity.save();
			break;
		}
	}
}
