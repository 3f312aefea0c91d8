/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ005: the user's class-table entries of one week.
 */
package com.rennonix.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ005. Params userid, uuid, week ("yyyy/MM/dd", its first day). Info: the entries (model.ClassTable)
 * whose timestring ("yyyy/MM/dd HH:mm") falls in the seven days from week; res "1" for a bad
 * session or week.
 */
public class ClassTableListTask implements Task {

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		try {
			Date from = format.parse(String.valueOf(params.get("week")));
			long to = from.getTime() + 7L * 24 * 60 * 60 * 1000;
			JSONArray week = new JSONArray();
			JSONArray all = CourseStore.owned(server, "classTables", user.getString("userid"));
			for (int i = 0; i < all.size(); i++) {
				long at = format.parse(all.getJSONObject(i).getString("timestring")).getTime();
				if (at >= from.getTime() && at < to) {
					week.add(all.getJSONObject(i));
				}
			}
			return ApiServer.ok(week);
		} catch (ParseException e) {
			return ApiServer.fail("1", "日期错误");
		}
	}
}
