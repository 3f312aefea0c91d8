/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TN008: confirm one lesson.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/** TN008. Params userid, uuid, courseconsumeid. Marks the period "已确认"; res "2" if unknown or already confirmed. */
public class PeriodConfirmTask implements Task {

	static final String CONFIRMED = "已确认";

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		JSONObject period = OrderPeriodsTask.period(server, user.getString("userid"), "courseConsumeId",
				params.get("courseconsumeid"));
		if (period == null || CONFIRMED.equals(period.getString("consumeState"))) {
			return ApiServer.fail("2", "课时不能确认");
		}
		period.put("consumeState", CONFIRMED);
		return ApiServer.reply("0", "课时已确认", "");
	}
}
