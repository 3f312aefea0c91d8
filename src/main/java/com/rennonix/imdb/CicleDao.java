/*
 * Reads and writes the current user's circle data. Joined circles live in group_table, recommended
 * ones in recommend_cicle_table, members in group_user_table with their names in user_table, and a
 * per-circle apply flag in cicle_apply_table, which the constructor creates itself. Every circle
 * query goes through select and every member query through friends; each expects a fixed column
 * order and closes its cursor. Deleting a circle only flags it, and both joined-circle queries
 * filter that flag out.
 */
package com.rennonix.imdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rennonix.data.UserSession;
import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleFriendBean;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子的本地存储: group_table, group_user_table, user_table, friends_table
 */
public class CicleDao {
	private final SQLiteDatabase db;

	public CicleDao(Context context) {
		db = IMDBMannger.getInstance(context, UserSession.load(context).user.getUserid()).getDatabase();
		// cicle_apply_table is not part of IMDBMannger.SCHEMA, so it exists only once a CicleDao
		// has been built for that user.
		db.execSQL("create table if not exists cicle_apply_table (group_id text primary key, is_apply integer)");
	}

	/** joined 为 true 时查已加入的圈子, 否则查推荐的圈子; 没有为 null */
	public CicleBean selectCicle(String cicleId, boolean joined) {
		// The recommended branch selects a literal 0 as the fifth column, so select can read
		// commend at index 4 for both tables. Recommended circles therefore always report commend
		// 0.
		List<CicleBean> list = select(joined ? "select group_id, group_nickname, group_ownername, group_numbers, "
				+ "is_commend from group_table where group_delete = 0 and group_id = ?" : "select group_id, "
				+ "group_nickname, group_ownername, group_numbers, 0 from recommend_cicle_table where group_id = ?", cicleId);
		return list.isEmpty() ? null : list.get(0);
	}

	public List<CicleBean> selectCicles() {
		return select("select group_id, group_nickname, group_ownername, group_numbers, is_commend "
				+ "from group_table where group_delete = 0", null);
	}

	/** 推荐给用户的圈子(未加入) */
	public List<CicleBean> selectRecommendCicles() {
		return select("select group_id, group_nickname, group_ownername, group_numbers, 0 from recommend_cicle_table", null);
	}

	/**
	 * Columns must come in the order id, nickname, owner, numbers, commend. A null id passes no
	 * bind arguments, so the SQL must then contain no placeholder.
	 */
	private List<CicleBean> select(String sql, String id) {
		List<CicleBean> list = new ArrayList<CicleBean>();
		Cursor c = db.rawQuery(sql, id == null ? null : new String[] { id });
		while (c.moveToNext()) {
			CicleBean bean = new CicleBean();
			bean.setGroupId(c.getString(0));
			bean.setGroupNickName(c.getString(1));
			bean.setGroupOwnerName(c.getString(2));
			bean.setGroupNumbers(c.getInt(3));
			bean.setCommend(c.getInt(4));
			list.add(bean);
		}
		c.close();
		return list;
	}

	public boolean isApply(String cicleId) {
		Cursor c = db.rawQuery("select is_apply from cicle_apply_table where group_id = ?", new String[] { cicleId });
		// A missing row and any value other than 1 both give false.
		boolean apply = c.moveToFirst() && c.getInt(0) == 1;
		c.close();
		return apply;
	}

	public void updateCommitCicleIsApply(int apply, String cicleId) {
		ContentValues values = new ContentValues();
		values.put("group_id", cicleId);
		values.put("is_apply", apply);
		// group_id is this table's primary key, so replace keeps one flag per circle and
		// overwrites the previous one.
		db.replace("cicle_apply_table", null, values);
	}

	public void changeCicleDeleteStute(String cicleId) {
		// This is a soft delete. The row stays, but selectCicle with joined true, selectCicles and
		// BSYSQL.getCirclAll skip it from then on.
		update(cicleId, "group_delete", 1);
	}

	public void updateGroupNick(String cicleId, String nick) {
		ContentValues values = new ContentValues();
		values.put("group_nickname", nick);
		db.update("group_table", values, "group_id = ?", new String[] { cicleId });
	}

	public void updateGroupRecommend(String cicleId, int recommend) {
		update(cicleId, "is_commend", recommend);
	}

	public void updateCicleNums(String cicleId, int nums) {
		update(cicleId, "group_numbers", nums);
	}

	private void update(String cicleId, String column, int value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		// Every group_table row with this group_id is changed, since that column has no unique
		// constraint.
		db.update("group_table", values, "group_id = ?", new String[] { cicleId });
	}

	public void insertCicleUser(String cicleId, List<CicleFriendBean> users) {
		// The circle's memberships are cleared first, so the given list becomes the complete
		// member set rather than an addition.
		db.delete("group_user_table", "group_id = ?", new String[] { cicleId });
		for (CicleFriendBean user : users) {
			// user_table has no unique key on weixiao_id, so the old row is removed before
			// inserting to keep one name row per id.
			db.delete("user_table", "weixiao_id = ?", new String[] { user.getWeiXiaoId() });
			ContentValues values = new ContentValues();
			values.put("weixiao_id", user.getWeiXiaoId());
			values.put("nick_name", user.getNickName());
			db.insert("user_table", null, values);
		}
		addMembers(cicleId, users, null);
	}

	public void addManyFriendsToCicle(String cicleId, List<String> weixiaoIds) {
		addMembers(cicleId, null, weixiaoIds);
	}

	private void addMembers(String cicleId, List<CicleFriendBean> users, List<String> ids) {
		// Exactly one source is read. users wins when it is non-null; otherwise ids is used and
		// must then be non-null.
		int n = users != null ? users.size() : ids.size();
		for (int i = 0; i < n; i++) {
			ContentValues values = new ContentValues();
			values.put("group_id", cicleId);
			values.put("weixiao_id", users != null ? users.get(i).getWeiXiaoId() : ids.get(i));
			// The UNIQUE (group_id, weixiao_id) constraint turns a repeated member into a replaced
			// row instead of a duplicate.
			db.replace("group_user_table", null, values);
		}
	}

	/** 圈子成员, 昵称取自 user_table 或好友表 */
	public List<CicleFriendBean> selectCicleUsers(String cicleId) {
		// coalesce picks the first non-null name: user_table, then friends_table, then the id
		// itself. For example, a member known only as a friend named N shows N, and one found
		// nowhere shows its id. group by collapses duplicate join rows to one per member.
		return friends("select g.weixiao_id, coalesce(u.nick_name, f.nick_name, g.weixiao_id) from group_user_table g "
				+ "left join user_table u on u.weixiao_id = g.weixiao_id left join friends_table f "
				+ "on f.weixiao_id = g.weixiao_id where g.group_id = ? group by g.weixiao_id", new String[] { cicleId });
	}

	public List<CicleFriendBean> selectFriends() {
		return friends("select weixiao_id, nick_name from friends_table", null);
	}

	private List<CicleFriendBean> friends(String sql, String[] args) {
		List<CicleFriendBean> list = new ArrayList<CicleFriendBean>();
		Cursor c = db.rawQuery(sql, args);
		while (c.moveToNext()) {
			CicleFriendBean bean = new CicleFriendBean();
			bean.setWeiXiaoId(c.getString(0));
			bean.setNickName(c.getString(1));
			list.add(bean);
		}
		c.close();
		return list;
	}
}
