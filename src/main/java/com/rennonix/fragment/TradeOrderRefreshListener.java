/*
 * Pull-to-refresh handler for trade orders that clears the list before loading page 1, so the
 * first page replaces the old rows.
 */
package com.rennonix.fragment;

import com.steven.pulltorefresh.OnRefreshListener;

/** 下拉刷新交易订单: 从第一页重取 */
final class TradeOrderRefreshListener implements OnRefreshListener {

	final StordeFragment fragment;

	TradeOrderRefreshListener(StordeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.orders.clear();
		fragment.loadPage(1);
	}
}
