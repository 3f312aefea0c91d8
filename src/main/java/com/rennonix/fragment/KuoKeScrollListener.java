/*
 * Drives paging for KuoKeFragment. When scrolling stops with the last row in view, it asks
 * loadList for the next page of the list being shown, with reload false. Reloads are left to the
 * refresh listener.
 */
package com.rennonix.fragment;

import android.widget.AbsListView;

final class KuoKeScrollListener implements AbsListView.OnScrollListener {
	
	KuoKeScrollListener(KuoKeFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Left empty on purpose; the end-of-list check runs only when scrolling settles.
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {}

	// loads the next page once the list is scrolled to its end
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Checking only at SCROLL_STATE_IDLE gives one request per stop instead of one per scroll
		// frame.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			if (fragment.kuokePage == 1) {
				fragment.loadList(1,false);
			} else if (fragment.kuokePage == 0) {
				fragment.loadList(0,false);
			}
		}
	}
	
	final KuoKeFragment fragment;
}
