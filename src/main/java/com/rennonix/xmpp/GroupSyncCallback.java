/*
 * Stores the member list of one group fetched from the server. On result code 0, each JSON entry
 * becomes a contact row and a membership row for groupId, then the group's group_numbers column is
 * set to the entry count. Other codes change nothing.
 */
package com.rennonix.xmpp;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.Result;
import com.rennonix.net.DbHelper;
import com.rennonix.net.ResultCallback;
import com.rennonix.provider.RosterProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GroupSyncCallback implements ResultCallback {

    final XmppManager xmppManager;

    GroupSyncCallback(XmppManager xmppManager, String groupId) {
        this.xmppManager = xmppManager;
        this.groupId = groupId;
    }

    @Override
    public final void onResult(Result result) {
        if (Integer.parseInt(result.getRes()) == 0) {
            try {
                String res = result.getInfo();
                // info must be a JSON array. If parsing or any entry fails, the exception is
                // printed, rows already saved stay, and the member count is not updated.
                JSONArray usersJsonArray = new JSONArray(res);
                for (int i = 0; i < usersJsonArray.length(); i++) {
                    CicleFriendBean friendBean = new CicleFriendBean();
                    JSONObject object = usersJsonArray.getJSONObject(i);
                    // optString and optInt return "" and 0 for missing keys, so absent fields are
                    // stored as empty or zero instead of failing.
                    String friendId = object.optString("groupUserId");
                    friendBean.setFriendID(friendId);
                    String faceurl = object.optString("groupUserIcon");
                    friendBean.setPhotoIcon(faceurl);
                    int subjectID = object.optInt("groupUserSubject");
                    friendBean.setSubject(subjectID);
                    String memberId = object.optString("");
                    friendBean.setWeiXiaoId(memberId);
                    String name = object.optString("groupUserNick");
                    friendBean.setNickName(name);
                    String friendHomePage = object.optString("groupUserUrl");
                    friendBean.setFriendHomePage(friendHomePage);

                    DbHelper.saveContact(xmppManager.resolver, friendBean);
                    DbHelper.addGroupMember(xmppManager.resolver, groupId, memberId);
                }
                // The count is the number of entries received, not a count read back from the
                // database.
                int count = usersJsonArray.length();
                ContentResolver resolver = xmppManager.resolver;
                ContentValues values = new ContentValues();
                String[] selectionArgs = {groupId};
                values.put("group_numbers", count);
                resolver.update(RosterProvider.groupUri, values, "group_id =?", selectionArgs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The group whose members this response describes; it is used for the membership rows and the
     * count update.
     */
    private final String groupId;
}
