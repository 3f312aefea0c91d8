/*
 * Passes clicks on the wheel dialog's OK button to its confirm method.
 */
package com.rennonix.view;

import android.view.View;

final class WheelConfirmListener implements View.OnClickListener {

	final WheelPickerDialog dialog;

	WheelConfirmListener(WheelPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.confirm();
	}
}
