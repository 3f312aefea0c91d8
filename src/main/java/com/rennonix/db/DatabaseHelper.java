/*
 * Builds and fills a read-only style region lookup database of provinces and cities from a bundled
 * text resource. getInstance creates the single helper and opens the writable database at once, so
 * onCreate runs during that first call. onCreate creates both tables and an index, then streams
 * the resource line by line through loadRegions into insertLine. Any read error, malformed line or
 * duplicate id throws, which makes opening the database fail. onUpgrade drops and rebuilds
 * everything from the same resource.
 */
package com.rennonix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennonix.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Local region database: tables tbprovince and tbcity, filled from res/raw/region.txt
 * when the database is first created.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "region.db";
	/**
	 * Raising this number makes onUpgrade run on existing installs, which replaces both tables
	 * with the resource's contents.
	 */
	public static final int DATABASE_VERSION = 1;

	public static final String TABLE_PROVINCE = "tbprovince";
	public static final String TABLE_CITY = "tbcity";
	/**
	 * Column names are shared with code that queries these tables, so renaming one also needs a
	 * version bump to rebuild the schema.
	 */
	public static final String COLUMN_PROVINCE_ID = "tuProvinceId";
	public static final String COLUMN_CITY_ID = "suCityId";
	public static final String COLUMN_CITY_PROVINCE_ID = "suProvinceId";
	public static final String COLUMN_NAME = "vsName";

	private static DatabaseHelper instance;

	private final Context context;

	/** Opened once in getInstance and shared by all callers; do not close it. */
	public SQLiteDatabase database;

	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Synchronized so two threads calling first at the same time cannot build two helpers. The
	 * application context is kept when available, so the singleton does not hold on to whichever
	 * Activity called first. Opening the database here means table creation and the full region
	 * load happen on this first call, on the caller's thread.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			Context appContext = context.getApplicationContext();
			DatabaseHelper helper = new DatabaseHelper(appContext != null ? appContext : context);
			helper.database = helper.getWritableDatabase();
			instance = helper;
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_PROVINCE + " (" + COLUMN_PROVINCE_ID
				+ " INTEGER PRIMARY KEY, " + COLUMN_NAME + " TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_CITY + " (" + COLUMN_CITY_ID
				+ " INTEGER PRIMARY KEY, " + COLUMN_CITY_PROVINCE_ID + " INTEGER, "
				+ COLUMN_NAME + " TEXT)");
		// The index serves lookups of cities by their province id, the column a province-to-cities
		// query filters on.
		db.execSQL("CREATE INDEX idx_tbcity_province ON " + TABLE_CITY + " ("
				+ COLUMN_CITY_PROVINCE_ID + ")");
		loadRegions(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The city table is dropped first, then provinces, and onCreate recreates both and reloads
		// the resource, so the result matches a fresh install.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROVINCE);
		onCreate(db);
	}

	// onCreate already runs inside a transaction, so a failure here leaves no partial data.
	private void loadRegions(SQLiteDatabase db) {
		InputStream in = context.getResources().openRawResource(R.raw.region);
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) {
				insertLine(db, line);
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read region data", e);
		} finally {
			// Closing the reader also closes the wrapped stream; the raw stream is closed directly
			// only when the reader was never built.
			try {
				if (reader != null) {
					reader.close();
				} else {
					in.close();
				}
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Accepts two record shapes: "P,id,name" for a province and "C,cityId,provinceId,name" for a
	 * city. Integer.parseInt throws NumberFormatException on a non-numeric id, and insertOrThrow
	 * throws on a duplicate primary key.
	 */
	private static void insertLine(SQLiteDatabase db, String line) {
		// A UTF-8 byte order mark survives decoding as U+FEFF at the start of the first line and
		// would make that line fail the prefix checks.
		if (line.length() > 0 && line.charAt(0) == '\uFEFF') {
			line = line.substring(1);
		}
		line = line.trim();
		if (line.length() == 0 || line.startsWith("#")) {
			return;
		}
		if (line.startsWith("P,")) {
			// The split limit keeps commas inside the name: "C,12,3,North, East" gives four parts
			// with "North, East" as the name.
			String[] parts = line.split(",", 3);
			if (parts.length != 3) {
				throw new IllegalStateException("Bad region line: " + line);
			}
			ContentValues values = new ContentValues();
			values.put(COLUMN_PROVINCE_ID, Integer.parseInt(parts[1].trim()));
			values.put(COLUMN_NAME, parts[2].trim());
			db.insertOrThrow(TABLE_PROVINCE, null, values);
		} else if (line.startsWith("C,")) {
			String[] parts = line.split(",", 4);
			if (parts.length != 4) {
				throw new IllegalStateException("Bad region line: " + line);
			}
			ContentValues values = new ContentValues();
			values.put(COLUMN_CITY_ID, Integer.parseInt(parts[1].trim()));
			values.put(COLUMN_CITY_PROVINCE_ID, Integer.parseInt(parts[2].trim()));
			values.put(COLUMN_NAME, parts[3].trim());
			db.insertOrThrow(TABLE_CITY, null, values);
		} else {
			// Any non-blank, non-comment line without a known prefix stops the whole load.
			throw new IllegalStateException("Bad region line: " + line);
		}
	}
}
