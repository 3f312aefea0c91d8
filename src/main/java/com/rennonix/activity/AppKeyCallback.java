/*
 * Receives the server's reply to the home page's app-key report and only logs its res code under
 * the home page's tag; nothing on screen changes.
 */
package com.rennonix.activity;

import android.util.Log;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

/** 上报 appkey(TQ221), 回应只记日志. */
final class AppKeyCallback implements ResultCallback {

	final TheHomePageActivity activity;

	AppKeyCallback(TheHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		Log.i("TheHomePageActivity", "TQ221 " + result.getRes());
	}
}
