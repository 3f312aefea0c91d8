/*
 * Handles taps for the class table screen. The right title button opens the custom-entry editor
 * for a result, and any other view using this listener closes the screen.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

final class ClassTableClickListener extends BaseClickListener {

	final ClassTableActivity activity;

	ClassTableClickListener(ClassTableActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.title_right_button) {
			// The editor's result comes back to ClassTableActivity under request code 2.
			activity.startActivityForResult(new Intent(activity, ClassTableDetailConstomEditActivity.class), 2);
		} else {
			activity.finish();
		}
	}
}
