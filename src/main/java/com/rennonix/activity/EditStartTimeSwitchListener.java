/*
 * Checking the switch shows the start-time section and sets startDateView to the trimmed date text
 * plus one fixed character. The value is copied only at that moment. Unchecking just hides the
 * section and leaves the text as it was.
 */
package com.rennonix.activity;

import android.view.View;
import android.widget.CompoundButton;

final class EditStartTimeSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	EditStartTimeSwitchListener(final ClassTableDetailEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.startTimeLayout.setVisibility(View.VISIBLE);
			activity.startDateView.setText((new StringBuilder(String.valueOf(activity.dateView.getText().toString().trim()))).append("\u8D77")
					.toString());
		} else {
			activity.startTimeLayout.setVisibility(View.GONE);
		}
	}

	final ClassTableDetailEditActivity activity;
}
