/*
 * Shows the repeat options while the switch is on. Turning it off hides them and also calls
 * clearRepeat on the activity.
 */
package com.rennonix.activity;

import android.view.View;
import android.widget.CompoundButton;

final class CustomRepeatSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	CustomRepeatSwitchListener(final ClassTableDetailConstomEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.repeatLayout.setVisibility(View.VISIBLE);
		} else {
			activity.repeatLayout.setVisibility(View.GONE);
			activity.clearRepeat();
		}
	}

	final ClassTableDetailConstomEditActivity activity;
}
