/*
 * Stand-in for net.sqlcipher.database.SQLiteDatabase of SQLCipher for Android, which no package
 * registry serves in a form usable here. This is a stand-in, not the original library: there is
 * no encryption; every call is handed on to a wrapped android.database.sqlite.SQLiteDatabase.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class SQLiteDatabase {

	private final android.database.sqlite.SQLiteDatabase database;

	/**
	 * Wraps an open Android database; all calls go to it.
	 */
	public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
		if (database == null) {
			throw new NullPointerException("database == null");
		}
		this.database = database;
	}

	/**
	 * Same as the constructor.
	 */
	public static SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase database) {
		return new SQLiteDatabase(database);
	}

	/**
	 * The real library loads its native libraries here; the stand-in has none to load.
	 */
	public static void loadLibs(Context context) {
	}

	/**
	 * The Android database every call is handed on to.
	 */
	public android.database.sqlite.SQLiteDatabase getWrappedDatabase() {
		return database;
	}

	/**
	 * Inserts a row, replacing any row it clashes with on a unique key. Returns the row id, or -1
	 * on error.
	 */
	public long replace(String table, String nullColumnHack, ContentValues initialValues) {
		return database.replace(table, nullColumnHack, initialValues);
	}

	/**
	 * Inserts a row. Returns the row id, or -1 on error.
	 */
	public long insert(String table, String nullColumnHack, ContentValues values) {
		return database.insert(table, nullColumnHack, values);
	}

	/**
	 * Returns the number of rows updated.
	 */
	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return database.update(table, values, whereClause, whereArgs);
	}

	/**
	 * Returns the number of rows deleted (all rows when whereClause is null).
	 */
	public int delete(String table, String whereClause, String[] whereArgs) {
		return database.delete(table, whereClause, whereArgs);
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return database.rawQuery(sql, selectionArgs);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public void execSQL(String sql) {
		database.execSQL(sql);
	}
}
