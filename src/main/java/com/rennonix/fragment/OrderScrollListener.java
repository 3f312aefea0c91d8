/*
 * Scroll handler that loads the next page of placed orders when the last row is visible and the
 * previous page was not empty.
 */
package com.rennonix.fragment;

import android.widget.AbsListView;

/** 下单订单滚到底部时取下一页 */
final class OrderScrollListener implements AbsListView.OnScrollListener {

	final OrderPlaceFragment fragment;

	OrderScrollListener(OrderPlaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (fragment.hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Cleared before the request so further scroll events during loading cannot fire
			// duplicate requests; OrderLoadCallback sets it again when a page has rows.
			fragment.hasMore = false;
			fragment.loadOrders(fragment.currentPage + 1);
		}
	}
}
