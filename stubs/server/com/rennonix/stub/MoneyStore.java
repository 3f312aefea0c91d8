/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * Accounts ("accounts"), bills ("bills"), trades ("trades"), orders ("orders") and collect requests
 * ("collects") of the data file, shared by the money and order tasks.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Each stored row carries its owner's "userid" (server side only). */
final class MoneyStore {

	private MoneyStore() {
	}

	/** The user named by userid whose stored uuid matches, or null. */
	static JSONObject user(ApiServer server, Map<String, String> params) {
		JSONObject user = server.findUser("userid", params.get("userid"));
		return user == null || !String.valueOf(user.getString("uuid")).equals(params.get("uuid")) ? null : user;
	}

	static JSONArray rows(ApiServer server, String key) {
		JSONArray rows = server.data().getJSONArray(key);
		if (rows == null) {
			rows = new JSONArray();
			server.data().put(key, rows);
		}
		return rows;
	}

	/** The row of this owner whose idKey equals id, or null. */
	static JSONObject find(ApiServer server, String key, String idKey, String id, String userid) {
		JSONArray rows = rows(server, key);
		for (int i = 0; i < rows.size(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if (String.valueOf(row.getString(idKey)).equals(id) && row.getString("userid").equals(userid)) {
				return row;
			}
		}
		return null;
	}

	/** A copy of a row without the owner key and the keys given. */
	static JSONObject view(JSONObject row, String... drop) {
		JSONObject out = new JSONObject(true);
		out.putAll(row);
		out.remove("userid");
		for (String key : drop) {
			out.remove(key);
		}
		return out;
	}
}
