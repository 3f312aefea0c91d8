/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ224: one trade's details.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TQ224. Params userid, uuid, tradeId (a bill's id). Info: the stored trade (tradeMoney,
 * tradeState, tradeTime, tradeMobile, tradeStudentName, tradeOrderId, tradeNo, tradeConfirmNo,
 * tradePayType, tradeType); res "2" for an unknown trade.
 */
public class TradeDetailTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		JSONObject trade = CourseStore.find(server, "trades", "tradeId", params.get("tradeId"), user.getString("userid"));
		return trade == null ? ApiServer.fail("2", "交易不存在") : ApiServer.ok(CourseStore.view(trade, "tradeId"));
	}
}
