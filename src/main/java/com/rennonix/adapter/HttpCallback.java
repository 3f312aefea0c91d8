/*
 * Shows the server message from the period-confirm reply as a toast in the owning adapter's
 * context, whatever the result code.
 */
package com.rennonix.adapter;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;
import com.rennonix.net.ViewUtil;

/** TN008 课时确认的返回: 提示服务器的说明 */
final class HttpCallback implements ResultCallback {

	final PeriodClickListener listener;

	HttpCallback(PeriodClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(Result result) {
		ViewUtil.showToast(listener.owner.context, result.getMsg());
	}
}
