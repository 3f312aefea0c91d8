/*
 * Handles the order period reply. The dialog closes every time. A "0" result appends the parsed
 * periods to the shared list and refreshes the adapter, and a failure shows the message in the
 * empty view.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Period;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

/** TQ008 订单课时的返回 */
final class OrderPeriodCallback implements ResultCallback {

	final OrderDetailActivity activity;

	OrderPeriodCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		activity.loadingDialog.dismiss();
		if ("0".equals(result.getRes())) {
			// Appends rather than replaces, adding to whatever the list already holds.
			activity.periods.addAll(JSON.parseArray(result.getInfo(), Period.class));
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.emptyView.setText(result.getMsg());
		}
	}
}
