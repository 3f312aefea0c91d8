/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * The KuoKe (扩科) records of the data file ("kuokes"), shared by TQ225, TU225 and TN225.
 */
package com.rennonix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A record holds the keys the app reads (absent ones read as 0 / ""), plus server-side
 * "receiveStates" (userid → receive state; other viewers get the record's extendReceiveState).
 * The parent's icon and mobile come from "kuokeParents".
 */
final class KuoKeStore {

	private KuoKeStore() {
	}

	static JSONArray records(ApiServer server) {
		JSONArray records = server.data().getJSONArray("kuokes");
		if (records == null) {
			records = new JSONArray();
			server.data().put("kuokes", records);
		}
		return records;
	}

	static JSONObject find(ApiServer server, String extendId) {
		JSONArray records = records(server);
		for (int i = 0; i < records.size(); i++) {
			if (records.getJSONObject(i).getString("extendId").equals(extendId)) {
				return records.getJSONObject(i);
			}
		}
		return null;
	}

	static String nextId(ApiServer server) {
		long max = 1000;
		JSONArray records = records(server);
		for (int i = 0; i < records.size(); i++) {
			max = Math.max(max, Long.parseLong(records.getJSONObject(i).getString("extendId")));
		}
		return String.valueOf(max + 1);
	}

	/** The parent (of "kuokeParents") whose weixiao id or user id is given, or null. */
	static JSONObject parent(ApiServer server, String id) {
		JSONArray parents = server.data().getJSONArray("kuokeParents");
		for (int i = 0; parents != null && i < parents.size(); i++) {
			JSONObject parent = parents.getJSONObject(i);
			if (parent.getString("weixiaoid").equals(id) || parent.getString("userId").equals(id)) {
				return parent;
			}
		}
		return null;
	}

	/** The record as one viewer sees it: names and icon of releaser and receiver, own receive state. */
	static JSONObject view(ApiServer server, JSONObject record, String userid) {
		JSONObject out = new JSONObject(true);
		out.putAll(record);
		out.remove("receiveStates");
		JSONObject parent = parent(server, record.getString("extendParentWeixiaoId"));
		if (parent != null) {
			out.put("extendParentIcon", parent.getString("icon"));
			out.put("extendParentMobile", parent.getString("mobile"));
		}
		JSONObject states = record.getJSONObject("receiveStates");
		if (states != null && states.containsKey(userid)) {
			out.put("extendReceiveState", states.getIntValue(userid));
		}
		JSONObject releaser = server.findUser("userid", record.getString("extendReleaserUserId"));
		if (releaser != null) {
			out.put("extendReleaserXing", releaser.getString("xing"));
			out.put("extendReleaserMing", releaser.getString("ming"));
			out.put("extentReleaseIcon", releaser.getString("icon"));
		}
		JSONObject receiver = server.findUser("userid", record.getString("extendReceiverId"));
		if (receiver != null) {
			out.put("extendReceiverXing", receiver.getString("xing"));
			out.put("extendReceiverMing", receiver.getString("ming"));
		}
		return out;
	}
}
