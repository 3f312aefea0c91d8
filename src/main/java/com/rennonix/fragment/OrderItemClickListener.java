/*
 * Tap handler for trade orders that opens order types "1" and "2" through the matching
 * OrderActions method; any other type does nothing.
 */
package com.rennonix.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.Order;
import com.rennonix.net.OrderActions;

/** 点交易订单按类型打开 */
final class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final StordeFragment fragment;

	OrderItemClickListener(StordeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes orders directly, so the list must not have a header row that shifts
		// positions.
		Order order = fragment.orders.get(position);
		if ("1".equals(order.getOrderType())) {
			OrderActions.openTypeOneOrder(fragment.getActivity(), order, "2");
		} else if ("2".equals(order.getOrderType())) {
			OrderActions.openTypeTwoOrder(fragment.getActivity(), order, "2");
		}
	}
}
