/*
 * Loads more of the user's dynamics when the list stops scrolling at its bottom. onScroll records
 * in atBottom whether the last item is visible, and onScrollStateChanged acts on that only once
 * scrolling is idle. The cache is queried with type 2 and the last shown item's time. Cached
 * results send a time-range request handled by MyDynamicLoadMoreCallback, and otherwise
 * MyDynamicNextPageCallback handles a request built from the shown items.
 */
package com.rennonix.activity;

import android.widget.AbsListView;

import com.rennonix.fragment.CicleXiaoYouQuanFragment;
import com.rennonix.model.DynamicBean;

import java.util.List;

final class MyDynamicScrollListener implements AbsListView.OnScrollListener {
	final CicleDynamicMyDynamicActivity activity;

	MyDynamicScrollListener(
			CicleDynamicMyDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: five items visible from index 15 of 20 gives 15 + 5 == 20, so atBottom becomes
		// true.
		this.activity.atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view,
			int scrollState) {
		if ((this.activity.atBottom) && (scrollState == SCROLL_STATE_IDLE)) {
			// An empty list sends nothing, since there is no last item to read a time from.
			if (this.activity.dynamics.size() > 0) {
				List older = this.activity.dynamicDao.selectDynamicList(2,
						((DynamicBean) this.activity.dynamics
								.get(-1 + this.activity.dynamics.size()))
								.getDynamicTime());
				if (older.size() > 0) {
					String[] times = CicleXiaoYouQuanFragment
							.getDynamicTimes(older);
					CicleXiaoYouQuanFragment.loadDynamics(this.activity,
							new MyDynamicLoadMoreCallback(this), 3, times[1],
							times[0], 2, this.activity.userId);
				} else {
				// With nothing older cached, time [0] of those shown is used for both bounds.
				String time = CicleXiaoYouQuanFragment
						.getDynamicTimes(this.activity.dynamics)[0];
				CicleXiaoYouQuanFragment.loadDynamics(this.activity,
						new MyDynamicNextPageCallback(this), 1, time, time,
						2, this.activity.userId);
			}
			}
		}
	}
}
