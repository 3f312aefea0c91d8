/*
 * Item clicks in the province list make the CityPicker show the cities for the clicked position,
 * then check the first row of its cityList.
 */
package com.rennonix.view;

import android.view.View;
import android.widget.AdapterView;

final class ProvinceClickListener implements AdapterView.OnItemClickListener {
	final CityPicker picker;

	ProvinceClickListener(CityPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		picker.showCities(position);
		picker.cityList.setItemChecked(0, true);
	}
}
