/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * UQ002: a verification code for registering or resetting the password.
 */
package com.rennonix.stub;

import java.util.Map;
import java.util.Random;

import com.alibaba.fastjson.JSONObject;

/**
 * UQ002. Params: mobile, type ("1" register, "2" reset password). Reset for an unknown mobile:
 * res "2"; register for a known one: res "1". Else a new 6-digit code is kept for the mobile
 * (top-level "sms_codes"; printed, since no SMS is sent) and res "0".
 */
public class SmsCodeTask implements Task {

	private final Random random = new Random();

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		String mobile = params.get("mobile");
		boolean known = server.findUser("mobile", mobile) != null;
		if ("2".equals(params.get("type")) && !known) {
			return ApiServer.fail("2", "此手机号还未注册！");
		}
		if ("1".equals(params.get("type")) && known) {
			return ApiServer.fail("1", "此手机号已注册");
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes(server).put(mobile, code);
		System.out.println("[stub-api] sms code for " + mobile + ": " + code);
		return ApiServer.reply("0", "验证码已发送", "");
	}

	static JSONObject codes(ApiServer server) {
		JSONObject codes = server.data().getJSONObject("sms_codes");
		if (codes == null) {
			codes = new JSONObject();
			server.data().put("sms_codes", codes);
		}
		return codes;
	}

	/** Checks and uses up the code kept for the mobile. */
	static boolean useCode(ApiServer server, String mobile, String code) {
		return code != null && code.length() > 0 && code.equals(codes(server).remove(mobile));
	}
}
