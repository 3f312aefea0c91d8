/*
 * Turns two picker positions into an age range label, with the smaller number always first.
 */
package com.rennonix.activity;

import com.rennonix.listener.OnGradeSubjectSetListener;

final class AgeRangePickerCallback implements OnGradeSubjectSetListener {

	final KuoKeOriginateActivity activity;

	AgeRangePickerCallback(KuoKeOriginateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPicked(int id, int leftPosition, int rightPosition) {
		try {
			String from = activity.ageFromValues[leftPosition];
			String to = activity.ageToValues[rightPosition];
			// Example: from "12" and to "8" give "8-12岁". Equal values take the else branch and
			// read the same either way.
			if(Integer.parseInt(from)<Integer.parseInt(to)){
				activity.ageText.setText(from + "-" + to + "岁");
			}else{
				activity.ageText.setText(to + "-" + from + "岁");
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			activity.showToast("输入不合法");
			activity.ageText.setText("");
		} catch (NumberFormatException e) {
			activity.showToast("输入不合法");
			activity.ageText.setText("");
		}
	}
}
