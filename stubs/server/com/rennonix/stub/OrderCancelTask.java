/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ007: cancel a traded order.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/** TQ007. Params userid, uuid, orderid. Moves the user's traded order (state 2) to closed (6); res "2" otherwise. */
public class OrderCancelTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		JSONObject order = CourseStore.find(server, "orders", "orderId", params.get("orderid"), user.getString("userid"));
		if (order == null || !"2".equals(order.getString("orderstate"))) {
			return ApiServer.fail("2", "订单不能取消");
		}
		order.put("orderstate", "6");
		return ApiServer.reply("0", "订单已取消", "");
	}
}
