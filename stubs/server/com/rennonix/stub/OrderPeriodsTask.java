/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ008: the lessons (periods) of one order.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ008. Params userid, uuid, orderid, orderstate. Info: the order's periods as model.Period (with
 * orderId and orderName); res "2" for an unknown order.
 */
public class OrderPeriodsTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		JSONObject order = CourseStore.find(server, "orders", "orderId", params.get("orderid"), user.getString("userid"));
		if (order == null) {
			return ApiServer.fail("2", "订单不存在");
		}
		JSONArray out = new JSONArray();
		JSONArray periods = order.getJSONArray("periods");
		for (int i = 0; periods != null && i < periods.size(); i++) {
			JSONObject period = CourseStore.view(periods.getJSONObject(i), "comments");
			period.put("orderId", order.getString("orderId"));
			period.put("orderName", order.getString("orderName"));
			out.add(period);
		}
		return ApiServer.ok(out);
	}

	/** The user's period whose field equals value, or null. */
	static JSONObject period(ApiServer server, String userid, String field, String value) {
		JSONArray orders = CourseStore.rows(server, "orders");
		for (int i = 0; i < orders.size(); i++) {
			JSONArray periods = orders.getJSONObject(i).getJSONArray("periods");
			for (int j = 0; userid.equals(orders.getJSONObject(i).getString("userid")) && periods != null && j < periods.size(); j++) {
				if (value != null && value.equals(periods.getJSONObject(j).getString(field))) {
					return periods.getJSONObject(j);
				}
			}
		}
		return null;
	}
}
