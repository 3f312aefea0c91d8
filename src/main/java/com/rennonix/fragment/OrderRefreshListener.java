/*
 * Pull-to-refresh handler for placed orders that clears the list before loading page 1, so the
 * first page replaces the old rows.
 */
package com.rennonix.fragment;

import com.steven.pulltorefresh.OnRefreshListener;

/** 下拉刷新下单订单: 从第一页重取 */
final class OrderRefreshListener implements OnRefreshListener {

	final OrderPlaceFragment fragment;

	OrderRefreshListener(OrderPlaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.orders.clear();
		fragment.loadOrders(1);
	}
}
