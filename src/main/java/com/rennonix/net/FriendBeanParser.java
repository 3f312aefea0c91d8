/*
 * Turns server JSON text into friend beans and dynamic lists. parseFriend reads one object and
 * parseCicleFriends reads an array of member objects, both with org.json. parseDynamics uses
 * fastjson to split a reply into two lists keyed by the two constants. The org.json parsers catch
 * JSON errors and return what they built so far.
 */
package com.rennonix.net;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.DynamicBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友、圈子成员与动态的解析.
 */
public final class FriendBeanParser {
	/**
	 * These are both the map keys that parseDynamics returns and the field names it reads from the
	 * reply object.
	 */
	public static final String DYNAMIC_LIST_KEY = "dynamicList";
	public static final String UPDATE_LIST_KEY = "updateList";

	/** 加好友的回应: 好友对象 (键同新好友通知 52). */
	public static CicleFriendBean parseFriend(String info) {
		// Missing fields become empty strings or 0 through the opt getters. If the text is not a
		// JSON object, the bean comes back with defaults only.
		CicleFriendBean bean = new CicleFriendBean();
		try {
			JSONObject object = new JSONObject(info);
			bean.setWeiXiaoId(object.optString("userWeixiaoId"));
			bean.setFriendID(object.optString("userId"));
			bean.setNickName(object.optString("userNick"));
			bean.setPhotoIcon(object.optString("userIcon"));
			bean.setSubject(object.optInt("userSubject"));
			bean.setFriendHomePage(object.optString("userUrl"));
			bean.setTeacherORstudent(object.optInt("userType"));
			bean.setSix(object.optInt("userSex"));
			bean.setFristArea(object.optString("userProvince"));
			bean.setSencondArea(object.optString("userCity"));
			// Fixed to 1 for every parsed friend, whatever the reply holds.
			bean.setIfReceive(1);
			bean.setFriendType(object.optInt("userSourceType"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/** 圈子成员数组 (键同 TQ210 的群成员). */
	public static List<CicleFriendBean> parseCicleFriends(String info) {
		// A parse error or a non-object element ends the loop, and the beans built before it stay
		// in the list. A bad reply therefore gives a partial or empty list, never null.
		List<CicleFriendBean> list = new ArrayList<CicleFriendBean>();
		try {
			JSONArray array = new JSONArray(info);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				CicleFriendBean bean = new CicleFriendBean();
				bean.setFriendID(object.optString("groupUserId"));
				bean.setPhotoIcon(object.optString("groupUserIcon"));
				bean.setSubject(object.optInt("groupUserSubject"));
				bean.setWeiXiaoId(object.optString(""));
				bean.setNickName(object.optString("groupUserNick"));
				bean.setFriendHomePage(object.optString("groupUserUrl"));
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** {DYNAMIC_LIST_KEY: 新动态, UPDATE_LIST_KEY: 已显示动态的更新}, 两个都不为 null. */
	public static Map<String, List> parseDynamics(String info) {
		Map<String, List> map = new HashMap<String, List>();
		com.alibaba.fastjson.JSONObject object = JSON.parseObject(info);
		for (String key : new String[] { DYNAMIC_LIST_KEY, UPDATE_LIST_KEY }) {
			// A null parse result or a missing key gives an empty list for that key, so callers
			// can read both entries without null checks. Malformed text is not caught here.
			List<DynamicBean> list = object == null ? null : JSON.parseArray(object.getString(key), DynamicBean.class);
			map.put(key, list == null ? new ArrayList<DynamicBean>() : list);
		}
		return map;
	}
}
