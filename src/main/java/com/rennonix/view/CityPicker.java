/*
 * Dialog with a province list read from the province table and a city list filled from
 * CityRepository for the chosen province. setSelection checks both rows, loads the cities and
 * shows the dialog. The confirm button closes it and runs the callback, which can then read
 * getSelectedCity.
 */
package com.rennonix.view;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.data.ActionCallback;
import com.rennonix.db.CityRepository;
import com.rennonix.db.DatabaseHelper;
import com.rennonix.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市: 左边省份, 右边该省城市, 确定后回调.
 */
public class CityPicker {

	public final Dialog dialog;
	final Context context;
	final ListView provinceList;
	final ListView cityList;
	final ActionCallback callback;
	/**
	 * Province ids in list-row order, so row i of the left list maps to provinceIds.get(i).
	 */
	private final List<Integer> provinceIds = new ArrayList<Integer>();
	private List<City> cities;

	public CityPicker(Context context, ActionCallback callback) {
		this.context = context;
		this.callback = callback;
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_city_picker, null);
		provinceList = (ListView) contentView.findViewById(R.id.province_list);
		cityList = (ListView) contentView.findViewById(R.id.city_list);
		List<String> names = new ArrayList<String>();
		// Rows are ordered by province id, and the cursor is closed once every row has been
		// copied.
		Cursor c = DatabaseHelper.getInstance(context).database.query(DatabaseHelper.TABLE_PROVINCE,
				new String[] { DatabaseHelper.COLUMN_PROVINCE_ID, DatabaseHelper.COLUMN_NAME },
				null, null, null, null, DatabaseHelper.COLUMN_PROVINCE_ID);
		while (c.moveToNext()) {
			provinceIds.add(c.getInt(0));
			names.add(c.getString(1));
		}
		c.close();
		provinceList.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_single_choice, names));
		provinceList.setOnItemClickListener(new ProvinceClickListener(this));
		contentView.findViewById(R.id.city_confirm_button).setOnClickListener(new CityConfirmListener(this));
		dialog = new Dialog(context);
		dialog.setContentView(contentView);
	}

	/** 选中省份第 provinceRow 行、城市第 cityRow 行, 并显示. */
	public void setSelection(int provinceRow, int cityRow) {
		provinceList.setItemChecked(provinceRow, true);
		// The cities are loaded before the city row is checked, because showCities replaces the
		// city adapter.
		showCities(provinceRow);
		cityList.setItemChecked(cityRow, true);
		dialog.show();
	}

	void showCities(int provinceRow) {
		cities = CityRepository.getCities(context, provinceIds.get(provinceRow));
		cityList.setAdapter(new ArrayAdapter<City>(context,
				android.R.layout.simple_list_item_single_choice, cities));
	}

	public City getSelectedCity() {
		// Needs a loaded city list and a checked row. getCheckedItemPosition gives -1 when no row
		// is checked, and get(-1) throws.
		return cities.get(cityList.getCheckedItemPosition());
	}
}
