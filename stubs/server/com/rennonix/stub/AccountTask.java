/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ010: the account (balance, prestore, withdrawals).
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ010. Params userid, uuid, requesttype. Info: model.IncomeMoney of the user's stored account
 * (noDrawCash, hadDrawCash, expendedTotal, prestore, drawCashDetail); empty lists when none is stored.
 */
public class AccountTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		JSONObject account = CourseStore.find(server, "accounts", "userid", user.getString("userid"), user.getString("userid"));
		JSONObject info = account == null ? new JSONObject(true) : CourseStore.view(account);
		for (String key : new String[] { "noDrawCash", "hadDrawCash", "expendedTotal", "prestore", "drawCashDetail" }) {
			if (info.getJSONArray(key) == null) {
				info.put(key, new JSONArray());
			}
		}
		return ApiServer.ok(info);
	}
}
