/*
 * Caches feed items per type in dynamic_table and reads them back newest first, in pages of
 * PAGE_SIZE. Each page is requested using the time of the oldest item already shown.
 */
package com.rennonix.imdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rennonix.data.UserSession;
import com.rennonix.model.DynamicBean;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态的本地缓存: dynamic_table, 每种动态 (type) 按时间分页
 */
public class DynamicDao {
	public static final int PAGE_SIZE = 10;

	private final SQLiteDatabase db;

	public DynamicDao(Context context) {
		db = IMDBMannger.getInstance(context, UserSession.load(context).user.getUserid()).getDatabase();
	}

	public void insertDynamicList(List<DynamicBean> list) {
		for (DynamicBean bean : list) {
			ContentValues values = new ContentValues();
			values.put("dynamic_id", bean.getDynamicId());
			values.put("type", bean.getType());
			values.put("weixiao_id", bean.getWeiXiaoId());
			values.put("nick_name", bean.getNickName());
			values.put("content", bean.getContent());
			values.put("dynamic_time", bean.getDynamicTime());
			// The primary key is (dynamic_id, type), so storing the same item again under one type
			// overwrites it, while a different type keeps a separate copy.
			db.replace("dynamic_table", null, values);
		}
	}

	/** 早于 time 的一页, 新的在前; time 为 null 时取最新一页 */
	public List<DynamicBean> selectDynamicList(int type, String time) {
		List<DynamicBean> list = new ArrayList<DynamicBean>();
		Cursor c = db.rawQuery("select dynamic_id, weixiao_id, nick_name, content, dynamic_time from dynamic_table "
				+ "where type = ? and dynamic_time < ? order by dynamic_time desc limit " + PAGE_SIZE,
				new String[] { type + "", time == null ? Long.MAX_VALUE + "" : time });
		while (c.moveToNext()) {
			DynamicBean bean = new DynamicBean();
			bean.setDynamicId(c.getString(0));
			bean.setWeiXiaoId(c.getString(1));
			bean.setNickName(c.getString(2));
			bean.setContent(c.getString(3));
			bean.setDynamicTime(c.getString(4));
			// type is not selected, so it is copied from the argument.
			bean.setType(type);
			list.add(bean);
		}
		c.close();
		return list;
	}
}
