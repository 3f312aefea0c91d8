/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TN002: one profile field.
 */
package com.rennonix.stub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TN002 profile field. Params: userid, uuid, fieldid, data. fieldid 2 sex ("1"/"2"), 11 city id,
 * 3-8 text (kept on the user as "field&lt;id&gt;"); fieldid 7 with empty data switches the reply
 * service on: the user's resptime becomes now and the reply info is {"respTime": it}. Otherwise
 * info is {"fieldid","data"} as stored. Refused with res "1" and a message: unknown user, empty
 * text, a sex other than 1/2, a non-numeric city, another fieldid.
 */
public class ProfileFieldTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = server.findUser("userid", params.get("userid"));
		if (user == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		String fieldid = params.get("fieldid");
		String data = params.get("data") == null ? "" : params.get("data").trim();
		JSONObject info = new JSONObject(true);
		if ("7".equals(fieldid) && data.length() == 0) {
			user.put("resptime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			info.put("respTime", user.getString("resptime"));
			return ApiServer.ok(info);
		}
		if ("2".equals(fieldid)) {
			if (!"1".equals(data) && !"2".equals(data)) {
				return ApiServer.fail("1", "性别不正确");
			}
			user.put("sex", Integer.valueOf(data));
		} else if ("11".equals(fieldid)) {
			if (!data.matches("[0-9]+")) {
				return ApiServer.fail("1", "城市不正确");
			}
			user.put("city", data);
		} else if (fieldid != null && fieldid.matches("[3-8]")) {
			if (data.length() == 0 || data.equals("/")) {
				return ApiServer.fail("1", "内容不能为空");
			}
			user.put("field" + fieldid, data);
		} else {
			return ApiServer.fail("1", "未知字段");
		}
		info.put("fieldid", fieldid);
		info.put("data", data);
		return ApiServer.ok(info);
	}
}
