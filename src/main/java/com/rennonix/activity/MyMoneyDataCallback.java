/*
 * Handles the account query reply. The loading dialog closes in every case. A "0" result is parsed
 * into IncomeMoney and handed to the activity, and any other result toasts the server message.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.IncomeMoney;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

/** TQ010 账户查询的返回 */
final class MyMoneyDataCallback implements ResultCallback {

	final MyMoneyActivity activity;

	MyMoneyDataCallback(MyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		activity.loadingDialog.dismiss();
		if ("0".equals(result.getRes())) {
			activity.populateData(JSON.parseObject(result.getInfo(), IncomeMoney.class));
			// The adapter reads the activity's lists on each call, so notifying it is enough to
			// redraw from the current data.
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.showToast(result.getMsg());
		}
	}
}
