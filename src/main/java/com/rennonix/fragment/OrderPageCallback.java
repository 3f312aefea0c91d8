/*
 * Handles one page of trade orders: hides the loading dialog, releases the scroll guard, and on
 * success appends the page and updates how far paging may go.
 */
package com.rennonix.fragment;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Order;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

import java.util.List;

/** TQ006 交易订单一页的返回; 非空页说明可能还有下一页 */
final class OrderPageCallback implements ResultCallback {

	final StordeFragment fragment;

	OrderPageCallback(StordeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Result result) {
		fragment.loadingDialog.dismiss();
		// Cleared even on failure, otherwise TradeOrderScrollListener would never request again.
		fragment.loading = false;
		if ("0".equals(result.getRes())) {
			List<Order> page = JSON.parseArray(result.getInfo(), Order.class);
			fragment.orders.addAll(page);
			// A page with rows raises maxPage one past the current page, so page 3 with rows gives
			// maxPage 4 and scrolling may fetch page 4; an empty page sets maxPage equal to page,
			// so page < maxPage fails and paging stops.
			fragment.maxPage = page.isEmpty() ? fragment.page : fragment.page + 1;
			fragment.orderAdapter.notifyDataSetChanged();
		}
		fragment.refreshLayout.onRefreshComplete();
	}
}
