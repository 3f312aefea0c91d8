/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ201: a payment request (collect money).
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TQ201. Params userid, uuid, price (whole yuan). Stores the request under "collects" and returns
 * its wechatQrUrl and payUrl; res "2" for a price that is not above 0.
 */
public class CollectMoneyTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		int price = Integer.parseInt(params.get("price"));
		if (price <= 0) {
			return ApiServer.fail("2", "收款金额不正确");
		}
		String id = String.valueOf(9001 + CourseStore.rows(server, "collects").size());
		JSONObject collect = new JSONObject(true);
		collect.put("id", id);
		collect.put("userid", user.getString("userid"));
		collect.put("price", price);
		collect.put("wechatQrUrl", "http://img.app.example/pay/qr/" + id + ".png");
		collect.put("payUrl", "http://h5.app.example/pay/" + id);
		CourseStore.rows(server, "collects").add(collect);
		return ApiServer.ok(CourseStore.view(collect, "id", "price"));
	}
}
