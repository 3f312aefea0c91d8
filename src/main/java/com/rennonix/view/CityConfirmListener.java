/*
 * Confirm handler: closes the picker's dialog first, then calls its callback, which can read
 * getSelectedCity.
 */
package com.rennonix.view;

import android.view.View;

final class CityConfirmListener implements View.OnClickListener {
	final CityPicker picker;

	CityConfirmListener(CityPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.dialog.dismiss();
		picker.callback.onAction();
	}
}
