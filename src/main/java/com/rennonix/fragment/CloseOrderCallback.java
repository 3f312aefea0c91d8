/*
 * Appends one page of closed orders from a reply whose res is 0 to the fragment's list and redraws
 * the adapter. It then ends the pull-to-refresh state whatever the code was.
 */
package com.rennonix.fragment;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Order;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

import java.util.List;

final class CloseOrderCallback implements ResultCallback {
	
	CloseOrderCallback(CloseOrderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onResult(Result result) {
		fragment.loadingDialog.dismiss();
		
		if (Integer.parseInt(result.getRes()) == 0) {
			List<Order> orders = JSON.parseArray(result.getInfo(), Order.class);
			// lastPageSize holds only this page's count, not the running total of loaded orders.
			fragment.lastPageSize = orders.size();
			fragment.orders.addAll(orders);
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.refreshListView.onRefreshComplete();
		
	}
	
	final CloseOrderFragment fragment;
}
