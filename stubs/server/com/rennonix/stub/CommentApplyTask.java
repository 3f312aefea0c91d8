/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TN009: a comment request on an order.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TN009. Params userid, uuid, orderid, ordername, coursemanageid, courseid, state. Stores the request
 * under the order's "comments"; res "2" for an unknown order.
 */
public class CommentApplyTask implements Task {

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
		JSONArray comments = order.getJSONArray("comments");
		if (comments == null) {
			comments = new JSONArray();
			order.put("comments", comments);
		}
		JSONObject comment = new JSONObject(true);
		comment.put("coursemanageid", params.get("coursemanageid"));
		comment.put("courseid", params.get("courseid"));
		comment.put("state", params.get("state"));
		comments.add(comment);
		return ApiServer.reply("0", "评论申请已提交", "");
	}
}
