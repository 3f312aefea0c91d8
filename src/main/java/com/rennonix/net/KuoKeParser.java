/*
 * Turns server JSON into KuoKe objects, reads a single extendId, and formats epoch-second
 * timestamps as short Chinese relative labels. Fields are read with opt getters, so a missing key
 * yields an empty string or 0 rather than an error. A document that cannot be parsed is printed
 * and leaves an empty or partly filled result. Receiver and releaser names join the ...Xing and
 * ...Ming fields.
 */
package com.rennonix.net;

import com.rennonix.model.KuoKe;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KuoKeParser {

	/**
	 * Writes detail fields into the given kuoke and returns that same object; if result is not a
	 * JSON object, kuoke comes back unchanged.
	 */
	public static KuoKe parseKuoKeDetail(KuoKe kuoke, String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			kuoke.setNote(jsonObject.optString("extendMark"));
			kuoke.setReceiveSubject(jsonObject
					.optInt("extendReceiverSubject"));
			kuoke.setReceiveName(jsonObject
					.optString("extendReceiverXing")
					+ jsonObject.optString("extendReceiverMing"));
			kuoke.setReleaserUserId(jsonObject.optString("extendReleaserUserId"));
			kuoke.setReleaseName(jsonObject
					.optString("extendReleaserXing")
					+ jsonObject.optString("extendReleaserMing"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return kuoke;
	}

	/**
	 * The catch sits outside the loop, so an element that is not an object stops parsing: earlier
	 * items are kept and later ones are dropped. Unparseable input gives an empty list.
	 */
	public static List<KuoKe> parseKuoKeList(String result) {
		List<KuoKe> list = new ArrayList<KuoKe>();
		try {
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				KuoKe kuoke = new KuoKe();
				int minAge;
				int maxAge;
				int minPrice;
				int maxPrice;

				kuoke.setId(jsonObject.optString("extendId"));
				kuoke.setStuName(jsonObject.optString("extendStudentName"));
				kuoke.setStuGrad(jsonObject.optInt("extendStudentGrade"));
				kuoke.setStuSubject(jsonObject.optInt("extendStudentSubject"));
				kuoke.setTranspandTime(jsonObject.optString("extendTime"));
				kuoke.setReceiveTime(jsonObject.optString("extendReceiveTime"));
				kuoke.setTradeTime(jsonObject.optString("extendTradTime"));
				kuoke.setReceiverId(jsonObject.optString("extendReceiverId"));
				kuoke.setReceiveName(jsonObject
						.optString("extendReceiverXing")
						+ jsonObject.optString("extendReceiverMing"));
				kuoke.setReceiveSubject(jsonObject
						.optInt("extendReceiverSubject"));
				kuoke.setReleaserUserId(jsonObject
						.optString("extendReleaserUserId"));
				kuoke.setReleaseName(jsonObject
						.optString("extendReleaserXing")
						+ jsonObject.optString("extendReleaserMing"));
				kuoke.setReleasePhotoIcon(jsonObject
						.optString("extentReleaseIcon"));
				kuoke.setReleaseProvince(jsonObject
						.optInt("extendReleaseProvince"));
				kuoke.setReleaseCity(jsonObject.optInt("extendReleaseCity"));
				kuoke.setReceiveStute(jsonObject.optInt("extendReceiveState"));
				kuoke.setTranspantStute(jsonObject.optInt("extendStudentState"));
				kuoke.setSixNeed(jsonObject.optInt("extendSexRequire"));
				minAge = jsonObject.optInt("extendMinAge");
				maxAge = jsonObject.optInt("extendMaxAge");
				// The age range is stored only when max exceeds min, e.g. 18 and 25 give "18-25";
				// equal values, or both 0, leave ageNeed unset.
				if (maxAge > minAge && !(minAge == 0 && maxAge == 0)) {
					kuoke.setAgeNeed(minAge + "-" + maxAge);
				}
				minPrice = jsonObject.optInt("extendMinPrice");
				maxPrice = jsonObject.optInt("extendMaxPrice");
				// Price follows the same rule: 100 and 200 give "100-200", while 200 and 100 give
				// nothing.
				if (maxPrice > minPrice && !(minPrice == 0 && maxPrice == 0)) {
					kuoke.setPriceNeed(minPrice + "-" + maxPrice);
				}
				kuoke.setNote(jsonObject.optString("extendMark"));
				kuoke.setParentWeiXiaoId(jsonObject
						.optString("extendParentWeixiaoId"));
				kuoke.setParentIcon(jsonObject.optString("extendParentIcon"));
				kuoke.setParentTel(jsonObject.optString("extendParentMobile"));
				
				kuoke.setHelperMobile(jsonObject.optString("extendHelperMobile"));
				kuoke.setHelperCanShow(jsonObject.optInt("extendHelperCanShow", 1)); //默认可看
				kuoke.setAssistantName(jsonObject.optString("extendHelperName"));
				
				list.add(kuoke);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * releaseTime is Unix seconds as a decimal string. Null or empty input is returned unchanged,
	 * and a non-number throws NumberFormatException. With diff = now minus release, 45 gives 刚刚,
	 * 600 gives 10分钟前, and a future time also gives 刚刚 because diff is negative.
	 */
	public static String formatRelativeTime(String releaseTime){
		String result = releaseTime;
		long currentTime = (Calendar.getInstance().getTimeInMillis()/1000);
		
		if (releaseTime != null && releaseTime.length() > 0) {
			long diff = currentTime - Long.parseLong(releaseTime);
			if(diff<60){
				result = "刚刚";
			}else if(diff/60!=0&&diff/60<60){
				result = (diff/60) + "分钟前";
			}else{
				// Day boundaries are whole multiples of 86400 seconds, which are UTC midnights;
				// this threshold is the start of the previous such day.
				if (Long.parseLong(releaseTime) >= (currentTime - currentTime % 86400 - 86400)) {
					// A time after today's boundary shows whole hours, e.g. 7200 gives 2小时前; a
					// time inside the previous day shows 昨天.
					if (diff / 3600 != 0 && Long.parseLong(releaseTime) > (currentTime - currentTime % 86400)
								&& diff / 3600 < 24) {
						result = (diff / 3600) + "小时前";
					} else {
						result = "昨天";
					}
				} else {
					// Older times print as a yyyy-MM-dd date in the default time zone.
					result = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(releaseTime) * 1000));
				}
			}
		}
		
		return result;
		
	}

	/**
	 * Input of two characters or fewer, such as "{}", is not parsed and gives null. Bad JSON also
	 * gives null, while a parsed object without extendId gives an empty string.
	 */
	public static String parseExtendId(String jsonStr) {
		String extendId = null;
		if (jsonStr != null && jsonStr.length() > 2) {
			// 做JSON解析
			try {
				extendId = new JSONObject(jsonStr).optString("extendId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return extendId;
	}
}
