/*
 * Shows the repeat options while the switch is checked. Unchecking it hides them and calls
 * clearRepeat on the edit activity.
 */
package com.rennonix.activity;

import android.view.View;
import android.widget.CompoundButton;

final class EditRepeatSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	EditRepeatSwitchListener(final ClassTableDetailEditActivity activity) {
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

	final ClassTableDetailEditActivity activity;
}
