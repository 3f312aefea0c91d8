/*
 * Handles the reply to a cancel-order request: always hides the loading dialog and shows the
 * server message, and on success reloads the trade orders from page 1.
 */
package com.rennonix.fragment;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;
import com.rennonix.net.ViewUtil;

/** TQ007 取消订单的返回: 提示, 成功时重取第一页 */
class OrderCancelCallback implements ResultCallback {

	final StordeFragment fragment;

	OrderCancelCallback(StordeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Result result) {
		fragment.loadingDialog.dismiss();
		ViewUtil.showToast(fragment.getActivity(), result.getMsg());
		if ("0".equals(result.getRes())) {
			// Cleared first because loadPage appends, so page 1 would otherwise be added after the
			// stale rows.
			fragment.orders.clear();
			fragment.loadPage(1);
		}
	}
}
