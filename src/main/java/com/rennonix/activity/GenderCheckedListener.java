/*
 * Sends the chosen gender as field 2 and records it in genderValue before submitting.
 */
package com.rennonix.activity;

import android.widget.RadioGroup;

import com.rennonix.R;

import java.util.HashMap;

final class GenderCheckedListener implements
		RadioGroup.OnCheckedChangeListener {
	final MebasicEditActivity activity;

	GenderCheckedListener(MebasicEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A new map replaces the shared requestParams on each change.
		activity.requestParams = new HashMap<String, String>();
		activity.requestParams.put("fieldid", 2 + "");
		switch (checkedId) {
		case R.id.rbMan:
			activity.genderValue = 1;
			activity.requestParams.put("data", "1");
			break;
		case R.id.rbWoman:
			activity.genderValue = 2;
			activity.requestParams.put("data", "2");
			break;
		}
		// Any other checked id still submits, with no "data" entry and genderValue unchanged.
		activity.submitField(activity.requestParams, 2);
	}

}
