package com.rennonix.activity;

import android.widget.CompoundButton;

final class CustomRepeatSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	CustomRepeatSwitchListener(final ClassTableDetailConstomEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.repeatLayout.setVisibility(0);
		} else {
			activity.repeatLayout.setVisibility(8);
			activity.clearRepeat();
		}
	}

	final ClassTableDetailConstomEditActivity activity;
}
