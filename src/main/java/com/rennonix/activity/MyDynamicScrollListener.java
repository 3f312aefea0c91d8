package com.rennonix.activity;

import android.widget.AbsListView;

import com.rennonix.fragment.CicleXiaoYouQuanFragment;
import com.rennonix.model.DynamicBean;

import java.util.List;

final class MyDynamicScrollListener implements AbsListView.OnScrollListener {
	final CicleDynamicMyDynamicActivity activity;

	MyDynamicScrollListener(
			CicleDynamicMyDynamicActivity paramCicleDynamicMyDynamicActivity) {
		this.activity = paramCicleDynamicMyDynamicActivity;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView,
			int paramInt1, int paramInt2, int paramInt3) {
		boolean bool = false;
		// True when the last visible row is the last item, e.g. first 10 plus 5 visible equals 15.
		if (paramInt1 + paramInt2 == paramInt3)
			bool = true;
		this.activity.atBottom = bool;
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		// Loading happens only when scrolling stops (state 0, idle) at the bottom.
		if ((this.activity.atBottom) && (paramInt == 0)) {
			if (this.activity.dynamics.size() > 0) {
				// The DAO is queried from the last shown item's time. The server is called only if
				// rows come back, with their times [1] and [0].
				List localList = this.activity.dynamicDao.selectDynamicList(2,
						((DynamicBean) this.activity.dynamics
								.get(-1 + this.activity.dynamics.size()))
								.getDynamicTime());
				if (localList.size() > 0) {
					String[] arrayOfString = CicleXiaoYouQuanFragment
							.getDynamicTimes(localList);
					CicleXiaoYouQuanFragment.loadDynamics(this.activity,
							new MyDynamicLoadMoreCallback(this), 3, arrayOfString[1],
							arrayOfString[0], 2, this.activity.userId);
				} else {
				// With nothing older cached, time [0] of those shown is used for both bounds.
				String str = CicleXiaoYouQuanFragment
						.getDynamicTimes(this.activity.dynamics)[0];
				CicleXiaoYouQuanFragment.loadDynamics(this.activity,
						new MyDynamicNextPageCallback(this), 1, str, str,
						2, this.activity.userId);
			}
			}
		}
	}
}
