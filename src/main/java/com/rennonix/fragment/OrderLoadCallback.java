/*
 * Handles one page of placed orders: hides the loading dialog, and on success appends the page and
 * decides whether scrolling may ask for more.
 */
package com.rennonix.fragment;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Order;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

import java.util.List;

/** TQ006 下单订单一页的返回; 空页表示没有更多 */
final class OrderLoadCallback implements ResultCallback {

	final OrderPlaceFragment fragment;

	OrderLoadCallback(OrderPlaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Result result) {
		fragment.loadingDialog.dismiss();
		if ("0".equals(result.getRes())) {
			List<Order> page = JSON.parseArray(result.getInfo(), Order.class);
			fragment.orders.addAll(page);
			// An empty page sets hasMore false, which stops OrderScrollListener from requesting
			// further pages.
			fragment.hasMore = !page.isEmpty();
			fragment.orderAdapter.notifyDataSetChanged();
		}
		// Called on failure too, so the pull-to-refresh indicator always stops spinning.
		fragment.refreshView.onRefreshComplete();
	}
}
