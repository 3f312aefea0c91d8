/*
 * On confirm, stores both inputs, trimmed, into the dialog's public fields, closes the dialog and
 * then calls back, so the callback sees the fresh values.
 */
package com.rennonix.view;

import android.view.View;

final class FieldConfirmListener implements View.OnClickListener {
	final FieldDialog fieldDialog;

	FieldConfirmListener(FieldDialog fieldDialog) {
		this.fieldDialog = fieldDialog;
	}

	@Override
	public void onClick(View v) {
		fieldDialog.firstPart = fieldDialog.firstInput.getText().toString().trim();
		fieldDialog.secondPart = fieldDialog.secondInput.getText().toString().trim();
		fieldDialog.dialog.dismiss();
		fieldDialog.callback.onAction();
	}
}
