/*
 * Opens the tapped closed order through OrderActions, passing "6" and choosing the handler by the
 * order's numeric type.
 */
package com.rennonix.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.Order;
import com.rennonix.net.OrderActions;

final class CloseOrderItemClickListener implements AdapterView.OnItemClickListener {
	
	CloseOrderItemClickListener(CloseOrderFragment fragment) {	
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes orders directly, with no header offset.
		Order order = fragment.orders.get(position);
		
		// Types other than 1 and 2 fall through and do nothing; a non-numeric type makes parseInt
		// throw.
		switch (Integer.parseInt(order.getOrderType())) {
			case 1:
				OrderActions.openTypeOneOrder(fragment.getActivity(), order, "6");
				break;
			case 2:
				OrderActions.openTypeTwoOrder(fragment.getActivity(), order, "6");
				break;
		}
	}
	
	final CloseOrderFragment fragment;
}
