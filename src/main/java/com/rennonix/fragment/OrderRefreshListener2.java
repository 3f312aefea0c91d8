package com.rennonix.fragment;

import com.steven.pulltorefresh.OnRefreshListener;

/** 下拉刷新交易订单: 从第一页重取 */
final class OrderRefreshListener2 implements OnRefreshListener {

	final StordeFragment fragment;

	OrderRefreshListener2(StordeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.orders.clear();
		fragment.loadPage(1);
	}
}
