/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TN015: add an image to a class-table entry (multipart).
 */
package com.rennonix.stub;

import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TN015. Multipart params userid, uuid, classid and the file part "image" (stored by UploadStore).
 * Adds the image's name to the entry's "images" and returns {name, url}; res "1" for a bad session,
 * an entry not the user's or no file.
 */
public class ClassImageUploadTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		JSONObject entry = CourseStore.find(server, "classTables", "classTableId", params.get("classid"), user.getString("userid"));
		String file = params.get("image");
		if (entry == null || file == null || file.length() == 0) {
			return ApiServer.fail("1", "上传失败");
		}
		JSONArray images = entry.getJSONArray("images");
		if (images == null) {
			images = new JSONArray();
			entry.put("images", images);
		}
		JSONObject image = new JSONObject(true);
		image.put("name", params.get("imagename"));
		image.put("url", server.getBaseUrl() + "/upload/" + file);
		images.add(params.get("imagename"));
		return ApiServer.ok(image);
	}
}
