/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * Courses ("courses"), campuses ("campuses"), class-table entries ("classTables"), accounts,
 * bills, trades, orders and collect requests of the data file, shared by the course, class-table,
 * money and order tasks.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Each stored row carries its owner's "userid" (server side only) and the keys the app reads:
 * model.Course for courses (id "courseId"), model.ClassTable for entries (id "classTableId").
 */
final class CourseStore {

	private CourseStore() {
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

	/** The rows of this owner, each without the owner key. */
	static JSONArray owned(ApiServer server, String key, String userid) {
		JSONArray out = new JSONArray();
		JSONArray rows = rows(server, key);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.getJSONObject(i).getString("userid").equals(userid)) {
				out.add(view(rows.getJSONObject(i)));
			}
		}
		return out;
	}

	static String nextId(ApiServer server, String key, String idKey) {
		long max = 100;
		JSONArray rows = rows(server, key);
		for (int i = 0; i < rows.size(); i++) {
			max = Math.max(max, Long.parseLong(rows.getJSONObject(i).getString(idKey)));
		}
		return String.valueOf(max + 1);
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

	/** Copies the sent params into the row under the row's keys (param name → row key pairs). */
	static void copy(Map<String, String> params, JSONObject row, String... pairs) {
		for (int i = 0; i < pairs.length; i += 2) {
			if (params.containsKey(pairs[i])) {
				row.put(pairs[i + 1], params.get(pairs[i]));
			}
		}
	}
}
