/*
 * Turning the switch on shows the start-time section and fills startDateView with the trimmed date
 * text plus one fixed character. This is a copy taken at that moment, so a later date change does
 * not reach startDateView until the switch is turned on again.
 */
package com.rennonix.activity;

import android.view.View;
import android.widget.CompoundButton;

final class CustomStartTimeSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	CustomStartTimeSwitchListener(final ClassTableDetailConstomEditActivity activity) {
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

	final ClassTableDetailConstomEditActivity activity;
}
