package com.rennonix.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennonix.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * Province and city lookups on the local region database.
 */
public final class CityRepository {

	private CityRepository() {
	}

	/** Returns the city with the given id, or null if there is none. */
	public static City findById(Context context, int cityId) {
		Cursor c = db(context).query(DatabaseHelper.TABLE_CITY,
				new String[] { DatabaseHelper.COLUMN_CITY_ID,
						DatabaseHelper.COLUMN_CITY_PROVINCE_ID, DatabaseHelper.COLUMN_NAME },
				DatabaseHelper.COLUMN_CITY_ID + " = ?",
				new String[] { String.valueOf(cityId) }, null, null, null);
		try {
			if (c.moveToFirst()) {
				return new City(c.getInt(0), c.getInt(1), c.getString(2));
			}
			return null;
		} finally {
			c.close();
		}
	}

	/** Cities of a province ordered by id; an empty list (never null) if there are none. */
	public static List<City> getCities(Context context, int provinceId) {
		List<City> cities = new ArrayList<City>();
		Cursor c = db(context).query(DatabaseHelper.TABLE_CITY,
				new String[] { DatabaseHelper.COLUMN_CITY_ID,
						DatabaseHelper.COLUMN_CITY_PROVINCE_ID, DatabaseHelper.COLUMN_NAME },
				DatabaseHelper.COLUMN_CITY_PROVINCE_ID + " = ?",
				new String[] { String.valueOf(provinceId) }, null, null,
				DatabaseHelper.COLUMN_CITY_ID);
		try {
			while (c.moveToNext()) {
				cities.add(new City(c.getInt(0), c.getInt(1), c.getString(2)));
			}
		} finally {
			c.close();
		}
		return cities;
	}

	public static List<City> queryCities(Context context, int provinceId) {
		return getCities(context, provinceId);
	}

	/** Name of the province, or "" if the id is unknown. */
	public static String getProvinceName(Context context, int provinceId) {
		return queryName(context, DatabaseHelper.TABLE_PROVINCE,
				DatabaseHelper.COLUMN_PROVINCE_ID, provinceId);
	}

	/** Name of the city, or "" if the id is unknown. */
	public static String getCityName(Context context, int cityId) {
		return queryName(context, DatabaseHelper.TABLE_CITY,
				DatabaseHelper.COLUMN_CITY_ID, cityId);
	}

	public static String provinceName(Context context, int provinceId) {
		return getProvinceName(context, provinceId);
	}

	public static String cityName(Context context, int cityId) {
		return getCityName(context, cityId);
	}

	private static String queryName(Context context, String table, String idColumn, int id) {
		Cursor c = db(context).query(table, new String[] { DatabaseHelper.COLUMN_NAME },
				idColumn + " = ?", new String[] { String.valueOf(id) }, null, null, null);
		try {
			if (c.moveToFirst() && !c.isNull(0)) {
				return c.getString(0);
			}
			return "";
		} finally {
			c.close();
		}
	}

	private static SQLiteDatabase db(Context context) {
		return DatabaseHelper.getInstance(context).database;
	}
}
