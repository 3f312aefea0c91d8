/*
 * Opens one SQLite file per user id, named im_<id>.db, creates every table in SCHEMA on first
 * open, and hands out the resulting net.sqlcipher SQLiteDatabase through getInstance. getInstance
 * caches one manager per file path in a static map. The DAOs in this package all reach the
 * database that way and run their own SQL on it, while the manager adds a few friend, group,
 * advertisement and generic roster helpers. Each helper that opens a cursor closes it before
 * returning, except selectRoster, which hands the cursor to the caller.
 */
package com.rennonix.imdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rennonix.model.Advertisement;
import com.rennonix.model.CicleFriendBean;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 每个用户一个本地库(消息、好友、群、通知…), 表结构都在 SCHEMA 里.
 */
public final class IMDBMannger {
	/**
	 * Shared by friends_table and user_table, so both hold the same friend fields. friendValues
	 * fills all of them except friend_group_id.
	 */
	static final String FRIEND_COLUMNS = "weixiao_id TEXT, friend_id TEXT, nick_name TEXT, photo_icon TEXT,"
			+ " subject INTEGER, home_page TEXT, teacher_or_student INTEGER, sex INTEGER, first_area TEXT,"
			+ " second_area TEXT, if_receive INTEGER DEFAULT 1, friend_type INTEGER, friend_group_id TEXT";
	/**
	 * Every statement is CREATE TABLE IF NOT EXISTS, so all of them run on each new manager.
	 * Editing a table definition here does not alter a file that already contains that table.
	 */
	static final String[] SCHEMA = {
			"CREATE TABLE IF NOT EXISTS msg_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, chat_id TEXT UNIQUE,"
					+ " from_id TEXT, from_source TEXT, to_id TEXT, to_resource TEXT, group_id TEXT, conversion_id TEXT,"
					+ " chat_type INTEGER, chat_content TEXT, chat_time TEXT, is_read INTEGER DEFAULT 0,"
					+ " chat_state INTEGER DEFAULT 0)",
			"CREATE TABLE IF NOT EXISTS friends_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + FRIEND_COLUMNS
					+ ", UNIQUE (weixiao_id))",
			"CREATE TABLE IF NOT EXISTS user_table (user_id INTEGER PRIMARY KEY AUTOINCREMENT, " + FRIEND_COLUMNS + ")",
			"CREATE TABLE IF NOT EXISTS group_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_id TEXT,"
					+ " group_nickname TEXT, group_size INTEGER, group_ownername TEXT, is_commend INTEGER,"
					+ " teacher_contacts INTEGER, parents_contacts INTEGER, average_reward INTEGER, group_numbers INTEGER,"
					+ " group_join_time TEXT, group_friends INTEGER, group_delete INTEGER DEFAULT 0, friend_group_id TEXT)",
			"CREATE TABLE IF NOT EXISTS group_user_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_id TEXT,"
					+ " weixiao_id TEXT, UNIQUE (group_id, weixiao_id))",
			"CREATE TABLE IF NOT EXISTS recommend_cicle_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_id TEXT,"
					+ " group_nickname TEXT, group_ownername TEXT, group_owner_nick TEXT, group_owner_subject TEXT,"
					+ " group_owner_url TEXT, group_size TEXT, group_contacts TEXT, average_reward TEXT,"
					+ " group_students TEXT, group_numbers TEXT, group_friends TEXT, is_read TEXT, allow_recommend TEXT)",
			"CREATE TABLE IF NOT EXISTS recommend_cicle_user_table (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " group_id TEXT, weixiao_id TEXT)",
			"CREATE TABLE IF NOT EXISTS weixiao_tearn_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, content_title TEXT,"
					+ " description TEXT, content_url TEXT, content_icon TEXT, content_id TEXT, chat_id TEXT,"
					+ " content_type TEXT, content_time TEXT, is_handle TEXT, is_read TEXT, conversion_id TEXT)",
			"CREATE TABLE IF NOT EXISTS address_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, weixiao_id TEXT,"
					+ " user_id TEXT, nick TEXT, mobile TEXT UNIQUE, icon TEXT, address_book_state INTEGER)",
			"CREATE TABLE IF NOT EXISTS third_party_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, weixiao_id TEXT)",
			"CREATE TABLE IF NOT EXISTS dynamic_table (dynamic_id TEXT, type INTEGER, weixiao_id TEXT, nick_name TEXT,"
					+ " content TEXT, dynamic_time INTEGER, PRIMARY KEY (dynamic_id, type))",
			"CREATE TABLE IF NOT EXISTS dynamic_image_table (_id INTEGER PRIMARY KEY AUTOINCREMENT)",
			"CREATE TABLE IF NOT EXISTS dynamic_friend_table (_id INTEGER PRIMARY KEY AUTOINCREMENT)",
			"CREATE TABLE IF NOT EXISTS advertisement_table (id TEXT PRIMARY KEY, url TEXT, shareUrl TEXT,"
					+ " shareIcon TEXT, title TEXT, detailTitle TEXT, intergraTitle TEXT, imageIcon TEXT, detailUrl TEXT,"
					+ " integrayUrl TEXT, csActivityRemark TEXT, detailFalg INTEGER, integralFlag INTEGER, updateTime TEXT)" };

	/**
	 * Keyed by the full database file path. Access is guarded only by getInstance being
	 * synchronized.
	 */
	private static final HashMap<String, IMDBMannger> instances = new HashMap<String, IMDBMannger>();
	private final SQLiteDatabase database;

	private IMDBMannger(Context context, String userId) {
		// The library's native code is loaded before its SQLiteDatabase is constructed below.
		SQLiteDatabase.loadLibs(context);
		// Opened through the platform Context API as a private file. The name must match the one
		// getInstance turns into its cache key.
		android.database.sqlite.SQLiteDatabase db = context.openOrCreateDatabase("im_" + userId + ".db",
				Context.MODE_PRIVATE, null);
		// Tables are created on the platform handle before it is wrapped.
		for (String sql : SCHEMA) {
			db.execSQL(sql);
		}
		database = new SQLiteDatabase(db);
	}

	// 每个库文件一个实例
	public static synchronized IMDBMannger getInstance(Context context, String userId) {
		// getDatabasePath resolves the same file name the constructor opens, so two calls with one
		// user id share an instance.
		String path = context.getDatabasePath("im_" + userId + ".db").getPath();
		IMDBMannger manager = instances.get(path);
		if (manager == null) {
			// The application context is passed on, so the cached manager keeps no reference to a
			// caller's activity or other short-lived context.
			manager = new IMDBMannger(context.getApplicationContext(), userId);
			instances.put(path, manager);
		}
		return manager;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public int deleteRoster(String table, String where, String[] args) {
		return database.delete(table, where, args);
	}

	public Cursor selectRoster(String table, String[] projection, String where, String[] args, String orderBy) {
		// The caller owns the returned cursor and must close it.
		return database.query(table, projection, where, args, null, null, orderBy);
	}

	public boolean isFriendHas(String weixiaoId) {
		Cursor cursor = database.rawQuery("SELECT 1 FROM friends_table WHERE weixiao_id = ?",
				new String[] { weixiaoId });
		// True when at least one friends_table row has this weixiao_id.
		boolean has = cursor.moveToNext();
		cursor.close();
		return has;
	}

	/** true: 还不是好友(调用者随后加好友). */
	public boolean ifMyFriend(String weixiaoId) {
		// Simply the negation of isFriendHas.
		return !isFriendHas(weixiaoId);
	}

	public void insertOneFriend(CicleFriendBean bean) {
		// weixiao_id is UNIQUE in friends_table, so an existing friend with the same id is
		// replaced by a new row. friend_group_id is the null-column hack and applies only to empty
		// values, which friendValues never returns.
		database.replace("friends_table", "friend_group_id", friendValues(bean));
	}

	/**
	 * Maps the bean onto friends_table columns; for example, getSix goes to sex and getFristArea
	 * to first_area. if_receive is always put, so the column's DEFAULT 1 never applies to rows
	 * written from here.
	 */
	public static ContentValues friendValues(CicleFriendBean bean) {
		ContentValues values = new ContentValues();
		values.put("weixiao_id", bean.getWeiXiaoId());
		values.put("friend_id", bean.getFriendID());
		values.put("nick_name", bean.getNickName());
		values.put("photo_icon", bean.getPhotoIcon());
		values.put("subject", bean.getSubject());
		values.put("home_page", bean.getFriendHomePage());
		values.put("teacher_or_student", bean.getTeacherORstudent());
		values.put("sex", bean.getSix());
		values.put("first_area", bean.getFristArea());
		values.put("second_area", bean.getSencondArea());
		values.put("if_receive", bean.getIfReceive());
		values.put("friend_type", bean.getFriendType());
		return values;
	}

	public long selectGroupJoinTime(String groupId) {
		Cursor cursor = database.rawQuery("SELECT group_join_time FROM group_table WHERE group_id = ?",
				new String[] { groupId });
		long time = 0;
		// Returns 0 for a missing row, a null value, or anything that is not all digits.
		// "1500000000000" yields that number, while "-5" or "15.0" yields 0. Only the first
		// matching row is read, and a digit string beyond the long range still makes parseLong
		// throw.
		if (cursor.moveToNext() && cursor.getString(0) != null && cursor.getString(0).matches("[0-9]+")) {
			time = Long.parseLong(cursor.getString(0));
		}
		cursor.close();
		return time;
	}

	public List<Advertisement> selectAdvertisement() {
		List<Advertisement> list = new ArrayList<Advertisement>();
		// Columns are located by name, so the column order of SELECT * does not matter.
		Cursor cursor = database.rawQuery("SELECT * FROM advertisement_table", null);
		while (cursor.moveToNext()) {
			Advertisement ad = new Advertisement();
			ad.setId(cursor.getString(cursor.getColumnIndex("id")));
			ad.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			ad.setShareUrl(cursor.getString(cursor.getColumnIndex("shareUrl")));
			ad.setShareIcon(cursor.getString(cursor.getColumnIndex("shareIcon")));
			ad.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			ad.setDetailTitle(cursor.getString(cursor.getColumnIndex("detailTitle")));
			ad.setIntergraTitle(cursor.getString(cursor.getColumnIndex("intergraTitle")));
			ad.setImageIcon(cursor.getString(cursor.getColumnIndex("imageIcon")));
			ad.setDetailUrl(cursor.getString(cursor.getColumnIndex("detailUrl")));
			ad.setIntegrayUrl(cursor.getString(cursor.getColumnIndex("integrayUrl")));
			ad.setCsActivityRemark(cursor.getString(cursor.getColumnIndex("csActivityRemark")));
			ad.setDetailFalg(cursor.getInt(cursor.getColumnIndex("detailFalg")));
			ad.setIntegralFlag(cursor.getInt(cursor.getColumnIndex("integralFlag")));
			ad.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
			list.add(ad);
		}
		cursor.close();
		return list;
	}

	public int getFriendsCount() {
		Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM friends_table", null);
		// COUNT(*) always yields one row, so the 0 fallback only covers a cursor with none.
		int count = cursor.moveToNext() ? cursor.getInt(0) : 0;
		cursor.close();
		return count;
	}
}
