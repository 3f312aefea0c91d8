/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * UU002: reset the password.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * UU002. Params: mobile, code (from UQ002), password (MD5 as the app sends it). Unknown mobile:
 * res "2"; wrong code: res "3". Else the user's password becomes the given hash (field
 * "passwordMd5", which UQ001 checks) and res "0".
 */
public class ResetPasswordTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = server.findUser("mobile", params.get("mobile"));
		if (user == null) {
			return ApiServer.fail("2", "此手机号还未注册！");
		}
		if (!SmsCodeTask.useCode(server, params.get("mobile"), params.get("code"))) {
			return ApiServer.fail("3", "验证码错误");
		}
		user.put("passwordMd5", params.get("password"));
		return ApiServer.reply("0", "密码已重设", "");
	}
}
