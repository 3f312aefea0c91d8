/*
 * Scroll handler that loads the next page of closed orders when the last row becomes visible.
 */
package com.rennonix.fragment;

import android.widget.AbsListView;

/** 已关闭订单滚到底部时, 上一页不为空就取下一页 */
final class CloseOrderScrollListener implements AbsListView.OnScrollListener {

	final CloseOrderFragment fragment;

	CloseOrderScrollListener(CloseOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The bottom is reached when the first visible index plus visible count reaches the total:
		// first 12, visible 8, total 20 gives 20 >= 20. The total check stops an empty list from
		// firing.
		if (fragment.lastPageSize > 0 && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			fragment.loadOrders(fragment.page + 1);
		}
	}
}
