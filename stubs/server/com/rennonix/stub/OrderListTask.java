/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ006: one page of the user's orders in one state.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ006. Params userid, uuid, orderstate (1 placed, 2 traded, 6 closed), page (from 1). Info: up to
 * {@link #PAGE} model.Order rows of that state in stored order; "[]" past the last page.
 */
public class OrderListTask implements Task {

	static final int PAGE = 2;

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		int page = Integer.parseInt(params.get("page"));
		JSONArray out = new JSONArray();
		JSONArray rows = CourseStore.rows(server, "orders");
		int index = 0;
		for (int i = 0; i < rows.size(); i++) {
			JSONObject order = rows.getJSONObject(i);
			if (order.getString("userid").equals(user.getString("userid"))
					&& order.getString("orderstate").equals(params.get("orderstate"))) {
				if (index >= (page - 1) * PAGE && index < page * PAGE) {
					out.add(CourseStore.view(order, "periods", "orderstate"));
				}
				index++;
			}
		}
		return ApiServer.ok(out);
	}
}
