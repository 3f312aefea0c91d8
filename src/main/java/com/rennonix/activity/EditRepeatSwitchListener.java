package com.rennonix.activity;

import android.widget.CompoundButton;

final class EditRepeatSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	EditRepeatSwitchListener(final ClassTableDetailEditActivity activity) {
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

	final ClassTableDetailEditActivity activity;
}
