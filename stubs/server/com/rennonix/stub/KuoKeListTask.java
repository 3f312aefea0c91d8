/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ225: the KuoKe list pages, or one KuoKe's detail.
 */
package com.rennonix.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * TQ225. Params: userid, uuid; detail "1" with extendId gives that record (res "2" if unknown);
 * otherwise type "2" (market: released by others) or "1" (my students: released or received by
 * me), page (from 1), newest first, {@link #PAGE_SIZE} a page. info {maxPage, result}: result is
 * null on a page past the end. Unknown userid: res "1".
 */
public class KuoKeListTask implements Task {

	static final int PAGE_SIZE = 5;

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		String userid = params.get("userid");
		if (server.findUser("userid", userid) == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		if ("1".equals(params.get("detail"))) {
			JSONObject record = KuoKeStore.find(server, params.get("extendId"));
			if (record == null) {
				return ApiServer.fail("2", "扩科不存在");
			}
			return ApiServer.ok(KuoKeStore.view(server, record, userid));
		}
		boolean mine = "1".equals(params.get("type"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray records = KuoKeStore.records(server);
		for (int i = 0; i < records.size(); i++) {
			JSONObject record = records.getJSONObject(i);
			boolean released = userid.equals(record.getString("extendReleaserUserId"));
			if (mine ? released || userid.equals(record.getString("extendReceiverId")) : !released) {
				rows.add(record);
			}
		}
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.getLongValue("extendTime"), a.getLongValue("extendTime"));
			}
		});
		int page = params.get("page") == null ? 1 : Integer.parseInt(params.get("page"));
		JSONArray result = null;
		for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < page * PAGE_SIZE; i++) {
			if (result == null) {
				result = new JSONArray();
			}
			result.add(KuoKeStore.view(server, rows.get(i), userid));
		}
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("maxPage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		info.put("result", result);
		return ApiServer.ok(JSON.toJSONString(info, SerializerFeature.WriteMapNullValue));
	}
}
