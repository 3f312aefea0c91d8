/*
 * For a res of 0, reads wechatQrUrl and payUrl from the JSON info. If the QR URL is non-empty, it
 * opens CollectMoneySendUrlActivity with both URLs and the amount captured when the callback was
 * built. A null res, any other code or malformed JSON only closes the dialog.
 */
package com.rennonix.fragment;

import android.content.Intent;

import com.rennonix.activity.CollectMoneySendUrlActivity;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CollectMoneyCallback implements ResultCallback {
	
	CollectMoneyCallback(CollectMoneyFragment fragment, int amount) {
		this.fragment = fragment;
		this.amount = amount;
	}

	@Override
	public final void onResult(Result result) {
		fragment.loadingDialog.dismiss();
		String res = result.getRes();
		if (res != null) {
			switch (Integer.parseInt(res)) {
				case 0:
					String info = result.getInfo();
					try {
						JSONObject jsonObj = new JSONObject(info);
						// optString returns an empty string for a missing key, so the length check
						// below is what skips the launch when the server sends no QR URL.
						String imgUrl = jsonObj.optString("wechatQrUrl");
						String url = jsonObj.optString("payUrl");
						if (imgUrl != null && imgUrl.length() > 0) {
							Intent intent = new Intent(fragment.getActivity(), CollectMoneySendUrlActivity.class);
							intent.putExtra("wechatQrUrl", imgUrl);
							intent.putExtra("payUrl", url);
							intent.putExtra("money", amount);
							fragment.startActivity(intent);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
		}
	}
	
	final CollectMoneyFragment fragment;
	/**
	 * The amount the user typed, kept so it can travel to the next screen as the "money" extra.
	 */
	private final int amount;
	
}
