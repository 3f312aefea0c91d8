/*
 * Submits the city picker's selection as field 11, sending the selected city's id as text.
 */
package com.rennonix.activity;

import com.rennonix.data.ActionCallback;
import com.rennonix.model.City;

import java.util.HashMap;

final class SaveCityCallback implements ActionCallback {

	final MebasicEditActivity activity;

	SaveCityCallback(MebasicEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		// 准备保存数据
		City selectedCity = activity.cityPicker.getSelectedCity();
		// Replaces the shared requestParams map on each save. getSelectedCity must not return null
		// here.
		activity.requestParams = new HashMap<String, String>();
		activity.requestParams.put("fieldid", 11 + "");
		activity.requestParams.put("data", selectedCity.getId() + "");
		activity.submitField(activity.requestParams, 11);
	}
}
