/*
 * Pull-to-refresh reloads the current list from its start by calling loadList with reload true;
 * kuokePage values other than 0 and 1 do nothing.
 */
package com.rennonix.fragment;

import com.steven.pulltorefresh.OnRefreshListener;

final class KuoKeRefreshListener implements OnRefreshListener {
	
	KuoKeRefreshListener(KuoKeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onRefresh() {
		if (fragment.kuokePage == 1) {
			fragment.loadList(1,true);
		} else if (fragment.kuokePage == 0) {
			fragment.loadList(0,true);
		}
	}
	
	final KuoKeFragment fragment;
	
}
