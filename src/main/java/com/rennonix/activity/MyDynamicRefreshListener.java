/*
 * Pull-to-refresh listener that calls loadDynamics with the second time of the shown dynamics as
 * both bounds and type 2, where the collected screen uses 3. MyDynamicRefreshCallback prepends the
 * reply.
 */
package com.rennonix.activity;

import com.rennonix.fragment.CicleXiaoYouQuanFragment;

final class MyDynamicRefreshListener implements com.steven.pulltorefresh.OnRefreshListener {
	final CicleDynamicMyDynamicActivity activity;

	MyDynamicRefreshListener(
			CicleDynamicMyDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		String[] times = CicleXiaoYouQuanFragment.getDynamicTimes(this.activity.dynamics);
		CicleXiaoYouQuanFragment.loadDynamics(this.activity, new MyDynamicRefreshCallback(this), 2,
				times[1], times[1], 2,
				this.activity.userId);
	}
}
