/*
 * Static helpers that map model objects to ContentValues and back for the RosterProvider tables:
 * messages, notifications, friends, contacts, groups and group members. Writes go through
 * ContentResolver insert, update and delete. The two single-row getters query by id, read only the
 * first row and close their cursor, while queryFriend hands its open cursor to the caller.
 * saveAddressUser writes its table directly and then notifies the provider URI itself.
 */
package com.rennonix.net;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.AddressUser;
import com.rennonix.model.ChatMessage;
import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.TearnWeiXiaoBean;
import com.rennonix.provider.RosterProvider;

/**
 * 通过 RosterProvider 读写本地库.
 */
public final class DbHelper {

	public static void saveChatMessage(ContentResolver resolver, ChatMessage message) {
		ContentValues values = new ContentValues();
		// Every field is copied as it is, nulls included, with no check before the insert.
		values.put("chat_id", message.getChat_id());
		values.put("from_id", message.getFrom_id());
		values.put("from_source", message.getFrom_source());
		values.put("to_id", message.getTo_id());
		values.put("to_resource", message.getTo_resource());
		values.put("group_id", message.getGroup_id());
		values.put("conversion_id", message.getConversion_id());
		values.put("chat_type", message.getChat_type());
		values.put("chat_content", message.getChat_content());
		values.put("chat_time", message.getChat_time());
		values.put("is_read", message.getIs_read());
		values.put("chat_state", message.getChat_state());
		resolver.insert(RosterProvider.msgUri, values);
	}

	public static void saveWeiXiaoNotice(ContentResolver resolver, TearnWeiXiaoBean bean) {
		ContentValues values = new ContentValues();
		values.put("content_title", bean.getContent_title());
		values.put("description", bean.getDescription());
		values.put("content_url", bean.getContent_url());
		values.put("content_icon", bean.getContent_icon());
		values.put("content_id", bean.getContent_id());
		values.put("chat_id", bean.getChat_id());
		values.put("content_type", bean.getContent_type());
		values.put("content_time", bean.getContent_time());
		values.put("is_handle", bean.getIs_handle());
		values.put("is_read", bean.getIs_read());
		values.put("conversion_id", bean.getConversion_id());
		resolver.insert(RosterProvider.weixiaoTearnUri, values);
	}

	public static Cursor queryFriend(ContentResolver resolver, String weixiaoId) {
		// Returns the cursor still open; the caller must close it, as getFriend does.
		return resolver.query(RosterProvider.friendsUri, null, "weixiao_id = ?", new String[] { weixiaoId }, null);
	}

	public static CicleFriendBean getFriend(ContentResolver resolver, String weixiaoId) {
		Cursor cursor = queryFriend(resolver, weixiaoId);
		CicleFriendBean bean = null;
		// Only the first matching row is read, and with no match the method returns null.
		if (cursor.moveToNext()) {
			bean = new CicleFriendBean();
			// weiXiaoId comes from the argument, not from the cursor.
			bean.setWeiXiaoId(weixiaoId);
			bean.setFriendID(cursor.getString(cursor.getColumnIndex("friend_id")));
			bean.setNickName(cursor.getString(cursor.getColumnIndex("nick_name")));
			bean.setPhotoIcon(cursor.getString(cursor.getColumnIndex("photo_icon")));
			bean.setSubject(cursor.getInt(cursor.getColumnIndex("subject")));
			bean.setFriendHomePage(cursor.getString(cursor.getColumnIndex("home_page")));
			bean.setIfReceive(cursor.getInt(cursor.getColumnIndex("if_receive")));
		}
		cursor.close();
		return bean;
	}

	public static void saveContact(ContentResolver resolver, CicleFriendBean bean) {
		// Uses the same values as saveFriend but inserts them through userUri instead of
		// friendsUri.
		resolver.insert(RosterProvider.userUri, IMDBMannger.friendValues(bean));
	}

	public static void saveFriend(ContentResolver resolver, CicleFriendBean bean) {
		resolver.insert(RosterProvider.friendsUri, IMDBMannger.friendValues(bean));
	}

	public static void deleteFriend(ContentResolver resolver, String weixiaoId) {
		// Deletes every friends row with this weixiao_id.
		resolver.delete(RosterProvider.friendsUri, "weixiao_id = ?", new String[] { weixiaoId });
	}

	/**
	 * Inserts one membership row; duplicates are not checked here.
	 */
	public static void addGroupMember(ContentResolver resolver, String groupId, String weixiaoId) {
		ContentValues values = new ContentValues();
		values.put("group_id", groupId);
		values.put("weixiao_id", weixiaoId);
		resolver.insert(RosterProvider.groupUserUri, values);
	}

	/**
	 * The parameters come as weixiaoId then groupId, the reverse of addGroupMember, and the
	 * selection arguments are reordered so group_id comes first.
	 */
	public static void removeGroupMember(ContentResolver resolver, String weixiaoId, String groupId) {
		resolver.delete(RosterProvider.groupUserUri, "group_id = ? AND weixiao_id = ?",
				new String[] { groupId, weixiaoId });
	}

	public static CicleBean getGroup(ContentResolver resolver, String groupId) {
		Cursor cursor = resolver.query(RosterProvider.groupUri, null, "group_id = ?", new String[] { groupId }, null);
		CicleBean bean = null;
		if (cursor.moveToNext()) {
			bean = new CicleBean();
			// Works like getFriend: only the first row is read, null is returned when there is
			// none, and the cursor is closed before returning.
			bean.setGroupId(groupId);
			bean.setGroupNickName(cursor.getString(cursor.getColumnIndex("group_nickname")));
			bean.setGroupOwnerName(cursor.getString(cursor.getColumnIndex("group_ownername")));
			bean.setJoinTime(cursor.getString(cursor.getColumnIndex("group_join_time")));
			bean.setSize(cursor.getInt(cursor.getColumnIndex("group_size")));
			bean.setGroupNumbers(cursor.getInt(cursor.getColumnIndex("group_numbers")));
		}
		cursor.close();
		return bean;
	}

	public static void deleteGroup(ContentResolver resolver, String groupId) {
		resolver.delete(RosterProvider.groupUri, "group_id = ?", new String[] { groupId });
	}

	/**
	 * where is passed through unchanged with no selection arguments, so the caller must build and
	 * quote the whole condition.
	 */
	public static void updateGroup(ContentResolver resolver, ContentValues values, String where) {
		resolver.update(RosterProvider.groupUri, values, where, null);
	}

	public static void deleteChatMessages(ContentResolver resolver, String where) {
		// Follows the same raw-where rule as updateGroup; the caller writes the condition.
		resolver.delete(RosterProvider.msgUri, where, null);
	}

	public static void deleteNotify(ContentResolver resolver, String id) {
		// Removes every notification row whose content_id equals id.
		resolver.delete(RosterProvider.weixiaoTearnUri, "content_id = ?", new String[] { id });
	}

	// 通讯录表不经 provider 插入, 直接写当前用户的库
	public static void saveAddressUser(Context context, ContentResolver resolver, AddressUser user) {
		ContentValues values = new ContentValues();
		values.put("weixiao_id", user.getWeixiaoId());
		values.put("user_id", user.getUserId());
		values.put("nick", user.getNick());
		values.put("mobile", user.getMobile());
		values.put("icon", user.getIcon());
		values.put("address_book_state", user.getAddress_book_state());
		// Needs a loaded session with a user id to pick the database. replace overwrites a row
		// whose key conflicts instead of failing, and weixiao_id is given as the null-column hack.
		IMDBMannger.getInstance(context, UserSession.load(context).user.getUserid()).getDatabase()
				.replace("address_table", "weixiao_id", values);
		// Observers of addressUri are told of the change here by hand; without this call, anything
		// watching that URI would not refresh.
		resolver.notifyChange(RosterProvider.addressUri, null);
	}
}
