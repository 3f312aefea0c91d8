/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * TQ011: monthly bills, paged by the last record's time.
 */
package com.rennonix.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * TQ011. Params userid, uuid, lastRecordTime ("" for the first page). Info: up to {@link #PAGE}
 * of the user's bills older than lastRecordTime, newest first, as model.MonthCheck per month
 * ("YYYY-M", records, inTotal/outTotal over the whole month); "[]" when none are left.
 */
public class MonthBillTask implements Task {

	static final int PAGE = 3;

	@Override
	public JSONObject handle(ApiServer server, Map<String, String> params) {
		JSONObject user = CourseStore.user(server, params);
		if (user == null) {
			return ApiServer.fail("1", "请重新登录");
		}
		String before = params.get("lastRecordTime");
		List<JSONObject> mine = new ArrayList<JSONObject>();
		JSONArray rows = CourseStore.rows(server, "bills");
		for (int i = 0; i < rows.size(); i++) {
			if (rows.getJSONObject(i).getString("userid").equals(user.getString("userid"))) {
				mine.add(rows.getJSONObject(i));
			}
		}
		Collections.sort(mine, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return b.getString("createtime").compareTo(a.getString("createtime"));
			}
		});
		JSONArray months = new JSONArray();
		JSONObject month = null;
		int taken = 0;
		for (JSONObject bill : mine) {
			if (taken == PAGE || (before != null && before.length() > 0 && bill.getString("createtime").compareTo(before) >= 0)) {
				continue;
			}
			String ym = yearMonth(bill);
			if (month == null || !ym.equals(month.getString("yearAndMonth"))) {
				month = new JSONObject(true);
				month.put("yearAndMonth", ym);
				month.put("inTotal", total(mine, ym, "2"));
				month.put("outTotal", total(mine, ym, "1"));
				month.put("record", new JSONArray());
				months.add(month);
			}
			month.getJSONArray("record").add(CourseStore.view(bill));
			taken++;
		}
		return ApiServer.ok(months);
	}

	/** "2016-03-05 10:00:00" gives "2016-3". */
	private static String yearMonth(JSONObject bill) {
		String time = bill.getString("createtime");
		return time.substring(0, 4) + "-" + Integer.parseInt(time.substring(5, 7));
	}

	/** Sum of the month's bills of one kind (debitcredit 1 out, 2 in), as plain text. */
	private static String total(List<JSONObject> bills, String ym, String kind) {
		long sum = 0;
		for (JSONObject bill : bills) {
			if (ym.equals(yearMonth(bill)) && kind.equals(bill.getString("debitcredit"))) {
				sum += Long.parseLong(bill.getString("money"));
			}
		}
		return String.valueOf(sum);
	}
}
