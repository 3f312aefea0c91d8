/*
 * Keeps phone contacts waiting for an invitation in invite_contact_table, which the constructor
 * creates in the current user's database. The table has no unique key, so adding one number twice
 * stores two rows; contains reports whether any row already has that number.
 */
package com.rennonix.imdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rennonix.data.UserSession;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 未注册的通讯录号码 (待邀请), 关注时记下
 */
public class ContactDao {
	private final SQLiteDatabase db;

	public ContactDao(Context context) {
		db = IMDBMannger.getInstance(context, UserSession.load(context).user.getUserid()).getDatabase();
		db.execSQL("create table if not exists invite_contact_table (user_id text, phone_name text, photo_id text, "
				+ "phone_num text)");
	}

	public boolean contains(String phoneNum) {
		Cursor c = db.rawQuery("select 1 from invite_contact_table where phone_num = ?", new String[] { phoneNum });
		boolean has = c.moveToFirst();
		c.close();
		return has;
	}

	/** 用户 id, 姓名, 头像 id, 号码 */
	public void add(Object[] row) {
		// row must hold at least four String elements in this order. An element of another type
		// throws ClassCastException.
		ContentValues values = new ContentValues();
		values.put("user_id", (String) row[0]);
		values.put("phone_name", (String) row[1]);
		values.put("photo_id", (String) row[2]);
		values.put("phone_num", (String) row[3]);
		db.insert("invite_contact_table", null, values);
	}
}
