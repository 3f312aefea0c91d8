/*
 * Pull-to-refresh listener that calls loadDynamics with the second time of the shown dynamics as
 * both bounds. DynamicRefreshCallback then inserts the reply ahead of the list.
 */
package com.rennonix.activity;

import com.rennonix.fragment.CicleXiaoYouQuanFragment;

final class CollectDynamicRefreshListener implements com.steven.pulltorefresh.OnRefreshListener {
	final CicleDynamicCollectDynamicActivity activity;

	CollectDynamicRefreshListener(
			CicleDynamicCollectDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		String[] times = CicleXiaoYouQuanFragment.getDynamicTimes(this.activity.dynamics);
		CicleXiaoYouQuanFragment.loadDynamics(this.activity, new DynamicRefreshCallback(this),
				2, times[1], times[1], 3,
				this.activity.userId);
	}
}
