/*
 * Logs a success reply at info level. Any other code, and its message, is ignored.
 */
package com.rennonix.activity;

import android.util.Log;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

final class TokenLogCallback implements ResultCallback {

	final LandingActivity activity;

	TokenLogCallback(LandingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Log.i("tag", "<><><><><><<>成功发送Token");
		}
	}

}
