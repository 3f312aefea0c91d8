/*
 * Handles the reply to an image upload on the profile screen. On code 0 it reads the new image URL
 * for fieldType from the info JSON, stores it on the current user and, encrypted, in preferences.
 * It then refreshes the matching ID card view and passes the URL to applyFieldValue.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;
import com.rennonix.net.CipherUtil;
import com.rennonix.net.HashUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class ProfileUploadHandler extends AsyncHttpResponseHandler {

	final MebasicEditActivity activity;

	private final int fieldType;

	ProfileUploadHandler(MebasicEditActivity activity, int fieldType) {
		this.activity = activity;
		this.fieldType = fieldType;
	}

	/**
	 * A failed request is logged, the loading dialog dismissed and the failure shown.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
		e.printStackTrace();
		activity.loadingDialog.dismiss();
		activity.hideProgress();
		activity.showToast("上传失败");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Dismissed before parsing, so it closes even if parsing fails.
		activity.loadingDialog.dismiss();
		try {
			// The body is decoded with the platform default charset.
			Result result = JSON.parseObject(
					new String(responseBody), Result.class);
			if (Integer.parseInt(result.getRes()) == 0) {
				String newValue = null;
				String info = result.getInfo();
				JSONObject resObj = new JSONObject(info);
				// Keys by type: 1 reads icon, 9 reads idCardURL, 10 reads teacherIdCardURL. Each
				// value is encrypted with a key from HashUtil.hash("user") and committed at once.
				switch (fieldType) {
				case 1:
					newValue = resObj.getString("icon");
					activity.currentUser.setIcon(newValue);
					activity.prefsEditor.putString("icon", CipherUtil.encrypt(HashUtil.hash("user"), newValue));
					activity.prefsEditor.commit();
					break;
				case 9:
					newValue = resObj.getString("idCardURL");
					activity.currentUser.setIdCardURL(newValue);
					activity.prefsEditor.putString("idCardURL", CipherUtil.encrypt(HashUtil.hash("user"), newValue));
					activity.prefsEditor.commit();
					activity.refreshIdCardView();
					break;
				case 10:
					newValue = resObj.getString("teacherIdCardURL");
					activity.currentUser.setTeacherIdCardURL(newValue);
					activity.prefsEditor
							.putString("teacherIdCardURL", CipherUtil.encrypt(HashUtil.hash("user"), newValue));
					activity.prefsEditor.commit();
					activity.refreshTeacherIdCardView();
					break;
				}
				// For any other field type, newValue is still null here.
				activity.applyFieldValue(newValue, activity.fieldTarget,
						fieldType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
