/*
 * Callback naming the dialog a choice came from and the chosen position.
 */
package com.rennonix.listener;

import com.rennonix.view.OptionPickerDialog;

public interface OnOptionSelectedListener {

	void onOptionSelected(OptionPickerDialog dialog, int position);
}
