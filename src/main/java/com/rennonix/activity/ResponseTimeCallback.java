/*
 * Handles the reply to the toggle request sent by EditClickListener. On code 0 it reads respTime
 * and stores it on the activity, on the current user and, encrypted, in preferences, then shows
 * it.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.net.CipherUtil;
import com.rennonix.net.HashUtil;
import com.rennonix.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ResponseTimeCallback implements ResultCallback {

	final EditClickListener listener;

	ResponseTimeCallback(EditClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(Result result) {
		int res = Integer.parseInt(result.getRes());
		if (res == 0) {
			try {
				JSONObject resultObj = new JSONObject(result.getInfo());
				listener.activity.respTime = resultObj.getString("respTime");
				listener.activity.currentUser.setResptime(listener.activity.respTime);
				// The preference key is the lowercase "resptime", unlike the JSON key.
				listener.activity.prefsEditor.putString("resptime",
						CipherUtil.encrypt(HashUtil.hash("user"), listener.activity.respTime));
				listener.activity.prefsEditor.commit();

				listener.activity.respTimeText.setText(listener.activity.respTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
