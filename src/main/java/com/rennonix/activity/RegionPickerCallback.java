/*
 * Shows the picked province and city in areaText, separated by a space.
 */
package com.rennonix.activity;

import com.rennonix.listener.OnGradeSubjectSetListener;

// 设置省/市
final class RegionPickerCallback implements OnGradeSubjectSetListener {

	final KuoKeOriginateActivity activity;

	RegionPickerCallback(KuoKeOriginateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPicked(int id, int position1, int position2) {
		// The chosen province's name.
		String province = activity.provinceNames[position1];
		// Neither index is range-checked, so an out-of-range position throws
		// ArrayIndexOutOfBoundsException.
		String city = activity.cityNames[position2];
		// 显示省市
		activity.areaText.setText(province + " " + city);
	}

}
