/*
 * Loads more collected dynamics when the list stops scrolling at its bottom. onScroll stores in
 * the activity's atBottom flag whether the last item is visible, and onScrollStateChanged acts on
 * that flag once scrolling is idle. The local cache is queried with the last shown item's time. If
 * it returns items, their time range goes out with CollectDynamicLoadMoreCallback, and otherwise
 * CollectDynamicNextPageCallback handles a request built from the shown items.
 */
package com.rennonix.activity;

import android.widget.AbsListView;

import com.rennonix.fragment.CicleXiaoYouQuanFragment;
import com.rennonix.model.DynamicBean;

import java.util.List;

final class CollectDynamicScrollListener implements AbsListView.OnScrollListener {
	final CicleDynamicCollectDynamicActivity activity;

	CollectDynamicScrollListener(
			CicleDynamicCollectDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: ten items visible from index 10 of 20 gives 10 + 10 == 20, so atBottom is true.
		this.activity.atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view,
			int scrollState) {
		if ((this.activity.atBottom) && (scrollState == SCROLL_STATE_IDLE)) {
			// An empty list sends no request, because there is no last item to read a time from.
			if (this.activity.dynamics.size() > 0) {
				List older = this.activity.dynamicDao.selectDynamicList(3,
						((DynamicBean) this.activity.dynamics
								.get(-1 + this.activity.dynamics.size()))
								.getDynamicTime());
				if (older.size() > 0) {
					String[] times = CicleXiaoYouQuanFragment
							.getDynamicTimes(older);
					CicleXiaoYouQuanFragment.loadDynamics(this.activity,
							new CollectDynamicLoadMoreCallback(this), 3,
							times[1], times[0], 3,
							this.activity.userId);
				} else {
				// With nothing older cached, time [0] of those shown is sent as both bounds and the reply is appended.
				String time = CicleXiaoYouQuanFragment
						.getDynamicTimes(this.activity.dynamics)[0];
				CicleXiaoYouQuanFragment.loadDynamics(this.activity,
						new CollectDynamicNextPageCallback(this), 1, time, time,
						3, this.activity.userId);
			}
			}
		}
	}
}
