/*
 * Pull-to-refresh handler for closed orders that clears the list before loading page 1, so page 1
 * replaces the old rows instead of being appended.
 */
package com.rennonix.fragment;

import com.steven.pulltorefresh.OnRefreshListener;

/** 下拉刷新已关闭订单: 从第一页重取 */
final class CloseOrderRefreshListener implements OnRefreshListener {

	final CloseOrderFragment fragment;

	CloseOrderRefreshListener(CloseOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.orders.clear();
		fragment.loadOrders(1);
	}
}
