/*
 * Merges the advertisements from a successful reply into advertisement_table. An entry is written
 * only when no stored row has the same id and update time. The activity then reloads its list from
 * the database and shows activities if anything was written. A failed reply changes nothing.
 */
package com.rennonix.activity;

import android.content.ContentValues;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Advertisement;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

import java.util.List;

/** 活动上报(TQ222)的回应: 新的或更新过的活动存入本地库, 有新活动时弹出活动页. */
final class UploadCallback implements ResultCallback {

	final TheHomePageActivity activity;

	UploadCallback(TheHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		if (!"0".equals(result.getRes())) {
			return;
		}
		List<Advertisement> received = JSON.parseArray(result.getInfo(), Advertisement.class);
		List<Advertisement> stored = activity.imdbManager.selectAdvertisement();
		int fresh = 0;
		// received is null when info parses to nothing; the null check in the loop condition
		// treats that like an empty list.
		for (int i = 0; received != null && i < received.size(); i++) {
			Advertisement ad = received.get(i);
			if (!isStored(stored, ad)) {
				// Written with replace, so a row that conflicts on the table's keys is overwritten
				// instead of making the insert fail.
				activity.imdbManager.getDatabase().replace("advertisement_table", null, values(ad));
				fresh++;
			}
		}
		activity.advertisements = activity.imdbManager.selectAdvertisement();
		if (fresh > 0) {
			activity.showActivities();
		}
	}

	/**
	 * True when some stored ad has the same id and the same update time. Because of String.valueOf
	 * on the stored side, a received ad whose update time is null never matches and is written
	 * every time.
	 */
	private static boolean isStored(List<Advertisement> stored, Advertisement ad) {
		for (Advertisement storedAd : stored) {
			if (storedAd.getId().equals(ad.getId()) && String.valueOf(storedAd.getUpdateTime()).equals(ad.getUpdateTime())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each field goes to a column of the same name, so these keys must match advertisement_table's
	 * column names exactly, spelling included.
	 */
	private static ContentValues values(Advertisement ad) {
		ContentValues values = new ContentValues();
		values.put("id", ad.getId());
		values.put("url", ad.getUrl());
		values.put("shareUrl", ad.getShareUrl());
		values.put("shareIcon", ad.getShareIcon());
		values.put("title", ad.getTitle());
		values.put("detailTitle", ad.getDetailTitle());
		values.put("intergraTitle", ad.getIntergraTitle());
		values.put("imageIcon", ad.getImageIcon());
		values.put("detailUrl", ad.getDetailUrl());
		values.put("integrayUrl", ad.getIntegrayUrl());
		values.put("csActivityRemark", ad.getCsActivityRemark());
		values.put("detailFalg", ad.getDetailFalg());
		values.put("integralFlag", ad.getIntegralFlag());
		values.put("updateTime", ad.getUpdateTime());
		return values;
	}
}
