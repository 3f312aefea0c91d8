/*
 * Opens the tapped placed order through OrderActions, passing "1" and picking the type-one or
 * type-two handler from the order's type.
 */
package com.rennonix.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.Order;
import com.rennonix.net.OrderActions;

final class OrderPlaceItemClickListener implements AdapterView.OnItemClickListener {
	
	OrderPlaceItemClickListener(OrderPlaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list has a header row, so positions are shifted by one
		Order order = fragment.orders.get(position - 1);
		// Types other than 1 and 2 are ignored; a non-numeric type makes parseInt throw
		// NumberFormatException.
		int orderType = Integer.parseInt(order.getOrderType());
		if (orderType == 1) {
			OrderActions.openTypeOneOrder(fragment.getActivity(), order, "1");
		} else if (orderType == 2) {
			OrderActions.openTypeTwoOrder(fragment.getActivity(), order, "1");
		}
	}
	
	final OrderPlaceFragment fragment;
}
