/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * UQ001: login.
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * UQ001 login. Params: uuid, mobile, password (lower-case hex MD5 of the typed password),
 * version, devicetype. Replies res "2" for an unknown mobile, res "1" for a wrong password,
 * else res "0" with the user object as info; the given uuid is stored on the user. A password
 * set by register/reset (UN001/UU002) is kept as its hash "passwordMd5".
 */
public class LoginTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		String mobile = params.get("mobile");
		String password = params.get("password");
		JSONObject user = server.findUser("mobile", mobile == null ? null : mobile.trim());
		if (user == null) {
			return ApiServer.fail("2", "此手机号还未注册！");
		}
		String expected = user.containsKey("passwordMd5") ? user.getString("passwordMd5")
				: ApiServer.md5(user.getString("password"));
		if (password == null || !expected.equalsIgnoreCase(password.trim())) {
			return ApiServer.fail("1", "密码错误");
		}
		String uuid = params.get("uuid");
		user.put("uuid", uuid == null ? "" : uuid);
		return ApiServer.ok(ApiServer.publicUser(user));
	}
}
