/*
 * Register button of the not-registered dialog, which closes the dialog and opens the registration
 * screen.
 */
package com.rennonix.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.rennonix.activity.RegisterPhotoActivity;

/** 未注册提示框的注册: 打开注册页, 关闭找回密码页. */
final class RetrieveNeutralClickListener implements DialogInterface.OnClickListener {

	final RetrievePhotoFragment fragment;

	RetrieveNeutralClickListener(RetrievePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.startActivity(new Intent(fragment.getActivity(), RegisterPhotoActivity.class));
		// The current Activity is finished after the new one starts, so Back from registration
		// does not return to this screen.
		fragment.getActivity().finish();
	}
}
