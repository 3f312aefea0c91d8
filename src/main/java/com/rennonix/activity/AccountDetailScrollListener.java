/*
 * Triggers the next transaction page when the list's last item is on screen. Example: with 20
 * items, the first visible at 15 and 5 visible, 15 + 5 >= 20 fires loadMonths, but only if
 * lastRecordTime has moved on from requestedTime.
 */
package com.rennonix.activity;

import android.widget.AbsListView;

/** 滚到底部且有新的 lastRecordTime 时取下一页 */
final class AccountDetailScrollListener implements AbsListView.OnScrollListener {

	final AccountDetailActivity activity;

	AccountDetailScrollListener(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount > 0 stops an empty list, which always counts as "at the end", from firing
		// requests.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& !activity.lastRecordTime.equals(activity.requestedTime)) {
			activity.loadMonths();
		}
	}
}
