/*
 * Read-only lookups for choosing friends or circles. Each call resolves the current user's
 * database through UserSession and IMDBMannger, runs its query, copies every cursor row into a
 * bean and closes the cursor before returning the list. Nothing is cached, so the results reflect
 * the tables at call time.
 */
package com.rennonix.imdb;

import android.content.Context;
import android.database.Cursor;

import com.rennonix.data.UserSession;
import com.rennonix.model.SelectCircleBean;
import com.rennonix.model.SelectFriendBean;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友/圈子用的本地查询.
 */
public final class BSYSQL {

	/**
	 * The database is looked up on each call, so it follows whichever user UserSession.load
	 * reports at that moment.
	 */
	static SQLiteDatabase database(Context context) {
		return IMDBMannger.getInstance(context, UserSession.load(context).user.getUserid()).getDatabase();
	}

	/** where: 附加的 friends_table 条件, 可为 null. */
	public static List<SelectFriendBean> getFriendAll(Context context, String where) {
		List<SelectFriendBean> list = new ArrayList<SelectFriendBean>();
		// where is passed as a raw selection with no bound arguments. A null where selects every
		// friend, and rows come back ordered by nick_name.
		Cursor cursor = database(context).query("friends_table", null, where, null, null, null, "nick_name");
		while (cursor.moveToNext()) {
			SelectFriendBean bean = new SelectFriendBean();
			// Columns are found by name because the query asks for all columns, so their order in
			// friends_table does not matter.
			bean.setWeiXiaoId(cursor.getString(cursor.getColumnIndex("weixiao_id")));
			bean.setFriendID(cursor.getString(cursor.getColumnIndex("friend_id")));
			bean.setNickName(cursor.getString(cursor.getColumnIndex("nick_name")));
			bean.setPhotoIcon(cursor.getString(cursor.getColumnIndex("photo_icon")));
			list.add(bean);
		}
		cursor.close();
		return list;
	}

	public static List<SelectCircleBean> getCirclAll(Context context) {
		List<SelectCircleBean> list = new ArrayList<SelectCircleBean>();
		// Circles flagged by CicleDao.changeCicleDeleteStute (group_delete = 1) are left out.
		Cursor cursor = database(context).rawQuery(
				"SELECT group_id, group_nickname FROM group_table WHERE group_delete = 0", null);
		while (cursor.moveToNext()) {
			SelectCircleBean bean = new SelectCircleBean();
			bean.setGroupId(cursor.getString(0));
			bean.setGroupNickName(cursor.getString(1));
			list.add(bean);
		}
		cursor.close();
		return list;
	}
}
