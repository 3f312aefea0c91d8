/*
 * Scroll handler that loads the next page of trade orders once the last row is visible.
 */
package com.rennonix.fragment;

import android.widget.AbsListView;

/** 交易订单滚到底部时取下一页 */
final class TradeOrderScrollListener implements AbsListView.OnScrollListener {

	final StordeFragment fragment;

	TradeOrderScrollListener(StordeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Three guards: no request already running, page below maxPage, and a non-empty list whose
		// bottom is visible. With page 2 and maxPage 2 nothing loads.
		if (!fragment.loading && fragment.page < fragment.maxPage && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Set before the request so repeated scroll events cannot start a second load;
			// OrderPageCallback clears it.
			fragment.loading = true;
			fragment.loadPage(fragment.page + 1);
		}
	}
}
