/*
 * Closes the option dialog and then, if a listener is set, reports the dialog and the clicked row
 * position to it.
 */
package com.rennonix.view;

import android.view.View;
import android.widget.AdapterView;

final class OptionItemClickListener implements AdapterView.OnItemClickListener {

	final OptionPickerDialog dialog;

	OptionItemClickListener(OptionPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onOptionSelected(dialog, position);
		}
	}
}
