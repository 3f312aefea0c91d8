/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TN003: profile photo upload (multipart).
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONObject;

/**
 * TN003 photo upload. Multipart params: userid, uuid, fieldid (1 avatar, 9 ID card, 10 teacher's
 * card) and the file part "file" (stored by {@link UploadStore}). Sets the file's URL on the user
 * and replies info {"icon"|"idCardURL"|"teacherIdCardURL": url}; res "1" for an unknown user, a
 * missing file or another fieldid.
 */
public class PhotoUploadTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = server.findUser("userid", params.get("userid"));
		if (user == null) {
			return ApiServer.fail("1", "用户不存在");
		}
		String fieldid = params.get("fieldid");
		String key = "1".equals(fieldid) ? "icon" : "9".equals(fieldid) ? "idCardURL"
				: "10".equals(fieldid) ? "teacherIdCardURL" : null;
		String file = params.get("file");
		if (key == null || file == null || file.length() == 0) {
			return ApiServer.fail("1", "上传失败");
		}
		String url = server.getBaseUrl() + "/upload/" + file;
		user.put(key, url);
		JSONObject info = new JSONObject();
		info.put(key, url);
		return ApiServer.ok(info);
	}
}
