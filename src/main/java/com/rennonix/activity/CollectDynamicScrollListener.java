package com.rennonix.activity;

import android.widget.AbsListView;

import com.rennonix.fragment.CicleXiaoYouQuanFragment;
import com.rennonix.model.DynamicBean;

import java.util.List;

final class CollectDynamicScrollListener implements AbsListView.OnScrollListener {
	final CicleDynamicCollectDynamicActivity activity;

	CollectDynamicScrollListener(
			CicleDynamicCollectDynamicActivity paramCicleDynamicCollectDynamicActivity) {
		this.activity = paramCicleDynamicCollectDynamicActivity;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView,
			int paramInt1, int paramInt2, int paramInt3) {
		boolean bool = false;
		// True when the last visible row is the last item, e.g. first 10 plus 5 visible equals 15
		// total.
		if (paramInt1 + paramInt2 == paramInt3)
			bool = true;
		this.activity.atBottom = bool;
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		// Loading starts only when scrolling stops (state 0, idle) while the list is at the
		// bottom.
		if ((this.activity.atBottom) && (paramInt == 0)) {
			if (this.activity.dynamics.size() > 0) {
				// The DAO is queried with the time of the last shown item. The server is asked
				// only if rows come back, using their times [1] and [0].
				List localList = this.activity.dynamicDao.selectDynamicList(3,
						((DynamicBean) this.activity.dynamics
								.get(-1 + this.activity.dynamics.size()))
								.getDynamicTime());
				if (localList.size() > 0) {
					String[] arrayOfString = CicleXiaoYouQuanFragment
							.getDynamicTimes(localList);
					CicleXiaoYouQuanFragment.loadDynamics(this.activity,
							new CollectDynamicLoadMoreCallback(this), 3,
							arrayOfString[1], arrayOfString[0], 3,
							this.activity.userId);
				} else {
				// With nothing older cached, time [0] of those shown is sent as both bounds and the reply is appended.
				String str = CicleXiaoYouQuanFragment
						.getDynamicTimes(this.activity.dynamics)[0];
				CicleXiaoYouQuanFragment.loadDynamics(this.activity,
						new CollectDynamicNextPageCallback(this), 1, str, str,
						3, this.activity.userId);
			}
			}
		}
	}
}
