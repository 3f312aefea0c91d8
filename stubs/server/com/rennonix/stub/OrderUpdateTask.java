/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TU066: update a traded order.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TU066. Params userid, uuid, orderid, courseid, actiontype (3 for orders by count, else 1). Stores
 * actiontype and courseid on the user's traded order and stamps orderStateTime; res "2" otherwise.
 */
public class OrderUpdateTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		JSONObject order = CourseStore.find(server, "orders", "orderId", params.get("orderid"), user.getString("userid"));
		if (order == null || !"2".equals(order.getString("orderstate"))) {
			return ApiServer.fail("2", "订单不能更新");
		}
		order.put("actiontype", params.get("actiontype"));
		order.put("courseId", params.get("courseid"));
		order.put("orderStateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		return ApiServer.reply("0", "订单已更新", "");
	}
}
