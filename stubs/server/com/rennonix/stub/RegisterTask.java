/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * UN001: register a new user.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * UN001. Params: mobile, code (from UQ002), password (MD5 as the app sends it). A known mobile:
 * res "1"; a wrong code: res "3". Else a user is stored with the next userid and weixiaoid and
 * the password hash (field "passwordMd5", which UQ001 checks), res "0" with info {userid, weixiaoid}.
 */
public class RegisterTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		String mobile = params.get("mobile");
		if (server.findUser("mobile", mobile) != null) {
			return ApiServer.fail("1", "此手机号已注册");
		}
		if (!SmsCodeTask.useCode(server, mobile, params.get("code"))) {
			return ApiServer.fail("3", "验证码错误");
		}
		JSONArray users = server.users();
		long userid = 0;
		long weixiaoid = 0;
		for (int i = 0; i < users.size(); i++) {
			userid = Math.max(userid, users.getJSONObject(i).getLongValue("userid"));
			weixiaoid = Math.max(weixiaoid, users.getJSONObject(i).getLongValue("weixiaoid"));
		}
		JSONObject user = new JSONObject(true);
		user.put("userid", String.valueOf(userid + 1));
		user.put("weixiaoid", String.valueOf(weixiaoid + 1));
		user.put("mobile", mobile);
		user.put("passwordMd5", params.get("password"));
		users.add(user);
		JSONObject info = new JSONObject(true);
		info.put("userid", user.getString("userid"));
		info.put("weixiaoid", user.getString("weixiaoid"));
		return ApiServer.reply("0", "注册成功", info);
	}
}
