/*
 * Any click on its view runs DataValidator.validate on the DialogActivity and then finishes it. No
 * view id is checked, and BaseClickListener.onClick runs first.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.BaseClickListener;
import com.rennonix.net.DataValidator;

final class DialogOkClickListener extends BaseClickListener {
	DialogOkClickListener(DialogActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		super.onClick(v);
		DataValidator.validate(activity);
		activity.finish();
	}
	final DialogActivity activity;
}
