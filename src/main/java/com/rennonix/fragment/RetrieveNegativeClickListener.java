/*
 * Cancel button of the not-registered dialog, which only closes the dialog.
 */
package com.rennonix.fragment;

import android.content.DialogInterface;

/** 未注册提示框的取消. */
final class RetrieveNegativeClickListener implements DialogInterface.OnClickListener {

	final RetrievePhotoFragment fragment;

	RetrieveNegativeClickListener(RetrievePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
