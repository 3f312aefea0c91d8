/*
 * Click handler that reports its fixed genre to a DialogCallback; it does not dismiss any dialog.
 */
package com.rennonix.view;

import android.view.View;

import com.rennonix.callback.DialogCallback;

final class ConfirmClickListener implements View.OnClickListener {

	final DialogCallback callback;
	final int genre;

	ConfirmClickListener(DialogCallback callback, int genre) {
		this.callback = callback;
		this.genre = genre;
	}

	@Override
	public void onClick(View v) {
		callback.onConfirm(genre);
	}
}
