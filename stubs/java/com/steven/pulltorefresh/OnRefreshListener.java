/*
 * Stand-in for the OnRefreshListener of the "com.steven.pulltorefresh" pull-to-refresh library,
 * which no package registry serves. This is a stand-in, not the original library.
 */
package com.steven.pulltorefresh;

/**
 * Told when the user has pulled a {@link PullToRefreshListView} far enough to ask for a refresh.
 */
public interface OnRefreshListener {

	/**
	 * Called once per pull gesture that passes the threshold. The listener loads new data and
	 * then calls {@link PullToRefreshListView#onRefreshComplete()}.
	 */
	void onRefresh();
}
