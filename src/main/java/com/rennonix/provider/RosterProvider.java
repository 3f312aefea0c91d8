/*
 * Exposes the friend, group, message and related tables of a SQLCipher database through Android's
 * ContentProvider interface, mapping each content URI under one authority to a numeric code with a
 * static UriMatcher. Each of delete, insert, query and update first calls openDatabase, which
 * reads the user id from the stored session and gets the database manager for that id, then
 * switches on the matched code to pick a table name. Queries attach a notification URI to the
 * returned cursor, and writes call notifyChange on the request URI, so cursors watching a table
 * learn of changes made through this provider. The set of accepted tables differs per method.
 */
package com.rennonix.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.util.Log;

import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;

import net.sqlcipher.database.SQLiteDatabase;

public class RosterProvider extends ContentProvider {
	public final static Uri friendsUri = Uri
			.parse("content://com.rennonix.weixiao.RosterProvider/friends_table");
	public final static Uri groupUri = Uri
			.parse("content://com.rennonix.weixiao.RosterProvider/group_table");
	public final static Uri recommendCircleUri = Uri
			.parse("content://com.rennonix.weixiao.RosterProvider/recommend_cicle_table");
	public final static Uri recommendCircleUserUri = Uri
			.parse("content://com.rennonix.weixiao.RosterProvider/recommend_cicle_user_table");
	public final static Uri msgUri = Uri.parse("content://com.rennonix.weixiao.RosterProvider/msg_table");
	public final static Uri thirdPartyUri = Uri.parse("content://com.rennonix.weixiao.RosterProvider/third_party_table");
	public final static Uri userUri = Uri.parse("content://com.rennonix.weixiao.RosterProvider/user_table");
	public final static Uri groupUserUri = Uri.parse("content://com.rennonix.weixiao.RosterProvider/group_user_table");
	public final static Uri weixiaoTearnUri = Uri.parse("content://com.rennonix.weixiao.RosterProvider/weixiao_tearn_table");
	public final static Uri addressUri = Uri.parse("content://com.rennonix.weixiao.RosterProvider/address_table");
	public final static Uri dynamicUri = Uri.parse("content://com.rennonix.weixiao.RosterProvider/dynamic_table");
	public final static Uri dynamicImageUri = Uri.parse("content://com.rennonix.weixiao.RosterProvider/dynamic_image_table");
	public final static Uri dynamicFriendUri = Uri.parse("content://com.rennonix.weixiao.RosterProvider/dynamic_friend_table");
	/**
	 * These aliases refer to the same Uri objects as the table constants above, so the three
	 * message names all address msg_table and a change notified on any of them reaches observers
	 * of the others.
	 */
	public final static Uri CHAT_URI = msgUri;
	public final static Uri GROUP_URI = groupUri;
	public final static Uri RECOMMEND_GROUP_URI = recommendCircleUri;
	public final static Uri CONTENT_URI_ROSTER_FRIENDS = friendsUri;
	public final static Uri CONTENT_URI_ROSTER_GROUPS = groupUri;
	public final static Uri CONTENT_URI_MESSAGE_LOG = msgUri;
	public final static Uri CONTENT_URI_GROUP_MESSAGE_LOG = msgUri;

	private static final UriMatcher uriMatcher;
	//定义区分地址
	static {
		// NO_MATCH makes match return -1 for any URI not registered below; in insert that lands in
		// the default branch, and in the other methods it matches no case.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.rennonix.weixiao.RosterProvider", "friends_table",
				1);
		// The # wildcard matches a path segment of digits only, so friends_table/12 maps to code 2
		// while friends_table/abc matches nothing.
		uriMatcher.addURI("com.rennonix.weixiao.RosterProvider", "friends_table/#",
				2);
		uriMatcher
				.addURI("com.rennonix.weixiao.RosterProvider", "group_table", 3);
		uriMatcher.addURI("com.rennonix.weixiao.RosterProvider", "group_table/#",
				4);
		uriMatcher.addURI("com.rennonix.weixiao.RosterProvider", "msg_table", 5);
		uriMatcher.addURI("com.rennonix.weixiao.RosterProvider", "address_table",
				7);
		
		uriMatcher.addURI("com.rennonix.weixiao.RosterProvider", "user_table",
				6);
		uriMatcher.addURI("com.rennonix.weixiao.RosterProvider", "group_user_table",
				8);
		uriMatcher.addURI("com.rennonix.weixiao.RosterProvider", "recommend_cicle_table",
				9);
		uriMatcher.addURI("com.rennonix.weixiao.RosterProvider", "weixiao_tearn_table",
				10);
		uriMatcher.addURI("com.rennonix.weixiao.RosterProvider", "dynamic_table",
				12);
		uriMatcher.addURI("com.rennonix.weixiao.RosterProvider", "dynamic_image_table",
				13);
		uriMatcher.addURI("com.rennonix.weixiao.RosterProvider", "dynamic_friend_table",
				14);
		
		
	}

	private IMDBMannger imdbManager;
	/**
	 * Runs at the start of each operation rather than in onCreate, so every call uses the user id
	 * in the session as stored at that moment; session.user is dereferenced without a check, so a
	 * loaded user is required.
	 */
	private void openDatabase()
	{
		UserSession session = UserSession.load(getContext()); 
		String uid = session.user.getUserid();
		imdbManager = IMDBMannger.getInstance(getContext(),uid);		
	}	

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		openDatabase();
		// Starts at -1 so a URI whose code has no case below returns -1 rather than a row count.
		int count = -1;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = imdbManager.deleteRoster("friends_table", selection, selectionArgs);
			break;
		case 3:
			count = imdbManager.deleteRoster("group_table", selection, selectionArgs);
			break;
		case 5:
			Log.i("RosterProvice","msg_table"+selection);
			count = imdbManager.deleteRoster("msg_table", selection, selectionArgs);
			Log.i("weixiao", "删除完事"+count);
			break;
		case 8:
			count = imdbManager.deleteRoster("group_user_table", selection, selectionArgs);
			break;
		
		case 9:
			count = imdbManager.deleteRoster("recommend_cicle_table", selection, selectionArgs);
			break;
		case 10:
			count = imdbManager.deleteRoster("weixiao_tearn_table", selection, selectionArgs);
			break;
		}
		// Observers of uri are notified whether or not any row was removed.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		openDatabase();
		// Inserts go straight to the database object returned by the manager, unlike delete and
		// query, which go through the manager's own methods.
		SQLiteDatabase database = imdbManager.getDatabase();
		long rowId = 0;
		switch (uriMatcher.match(uri)) {
		case 1:
			// replace inserts the row or, when it conflicts with a unique or primary key, replaces
			// the existing one; the second argument names the column set to NULL if values is
			// empty, because SQL cannot insert a row with no columns.
			rowId = database.replace("friends_table",
					"friend_group_id", values);
			break;
		case 3:
			// Plain insert here, so a group row that conflicts with an existing key is not
			// overwritten as friends_table rows are; the insert fails and the exception below
			// follows.
			rowId = database.insert("group_table",
					"friend_group_id", values);
			break;
		case 5: {
			rowId = database.replace("msg_table",
					"group_id", values);
			Log.i("weixiao", "消息插入成功");
			break;}

		case 6:
			rowId = database.insert("user_table",
					"user_id", values);
			break;
		case 8:
			rowId = database.replace("group_user_table",
					"group_id", values);
			break;

		case 9:
			rowId = database.insert("recommend_cicle_table",
					"allow_recommend", values);
			break;
		case 10:
			rowId = database.insert("weixiao_tearn_table",
					"content_title", values);
			break;
		default:
			rowId = -1;
		}
		// Both replace() and insert() return -1 on failure, and a URI without a case is set to -1;
		// this turns that into an exception instead of a URI ending in -1 or 0.
		if (rowId < 0) {
			throw new SQLException("Failed to insert row into " + uri);
		}
		// For example, a message stored at row 42 yields .../msg_table/42, while observers are
		// notified on the table URI without the id.
		final Uri rowUri = ContentUris.withAppendedId(uri, rowId);
		getContext().getContentResolver().notifyChange(uri, null);
		return rowUri;
	}

	@Override
	public boolean onCreate() {
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		openDatabase();
		// Stays null for a URI with no case below, which is then logged and returned as null to
		// the caller.
		Cursor cursor = null;
		switch (uriMatcher.match(uri)) {
		case 1:
			cursor = imdbManager.selectRoster("friends_table", projection, selection,
					selectionArgs, sortOrder);
			break;
		case 3:
			cursor = imdbManager.selectRoster("group_table", projection, selection,
					selectionArgs, sortOrder);
			break;
		case 5:
			cursor = imdbManager.selectRoster("msg_table", projection, selection,
					selectionArgs, sortOrder);
			break;
		case 6:
			cursor = imdbManager.selectRoster("user_table", projection, selection,
					selectionArgs, sortOrder);
			break;
		case 8:
			cursor = imdbManager.selectRoster("group_user_table", projection, selection,
					selectionArgs, sortOrder);
			break;
			
		case 9:
			cursor = imdbManager.selectRoster("recommend_cicle_table", projection, selection,
					selectionArgs, sortOrder);
			break;
			
		case 10:
			cursor = imdbManager.selectRoster("weixiao_tearn_table", projection, selection,
					selectionArgs, sortOrder);
			break;
		case 11:
			cursor = imdbManager.getDatabase().rawQuery("SELECT COUNT(*) FROM  msg_table"
					+ "   WHERE is_read = 0  and (conversion_id in (select  group_id  from group_table) "
					+ "or conversion_id in (select weixiao_id from friends_table))", selectionArgs);
			break;
		case 12:
			cursor = imdbManager.selectRoster("dynamic_table", projection, selection,
					selectionArgs, sortOrder);
			break;
		case 13:
			cursor = imdbManager.selectRoster("dynamic_image_table", projection, selection,
					selectionArgs, sortOrder);
			break;
		case 14:
			cursor = imdbManager.selectRoster("dynamic_friend_table", projection, selection,
					selectionArgs, sortOrder);
			break;
		}

		if (cursor == null) {
			Log.d("weixiao", "RosterProvider.query: failed");
		} else {
			// Ties the cursor to the request URI, so a notifyChange on that URI from insert,
			// delete or update marks the cursor's data as changed for its observers.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		openDatabase();
		// Starts at 0, so an update on a URI without a case below reports that no rows changed.
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case 3:
			// Updates call the database's update directly instead of a manager helper; a null
			// selection updates every row of the table.
			count = imdbManager.getDatabase().update("group_table", values, selection,
					selectionArgs);
			break;
		case 5:
			count = imdbManager.getDatabase().update("msg_table", values, selection,
					selectionArgs);
			break;
		case 7:
			count = imdbManager.getDatabase().update("address_table", values, selection,
					selectionArgs);
			break;
		case 9:
			count = imdbManager.getDatabase().update("recommend_cicle_table", values, selection,
					selectionArgs);
			break;
			
		case 10:
			count = imdbManager.getDatabase().update("weixiao_tearn_table", values, selection,
					selectionArgs);
			break;
		}
        
		// As in delete, observers are notified regardless of the count.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
