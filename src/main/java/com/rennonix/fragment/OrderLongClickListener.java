/*
 * Long-press handler for trade orders that records the pressed row and opens the action popup in
 * the middle of the list.
 */
package com.rennonix.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

/** 长按交易订单: 记下位置, 弹出取消/更新 */
final class OrderLongClickListener implements AdapterView.OnItemLongClickListener {

	final StordeFragment fragment;

	OrderLongClickListener(StordeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// PopupClickListener reads selectedPosition to choose which order to cancel or update.
		fragment.selectedPosition = position;
		fragment.confirmText.setVisibility(View.VISIBLE);
		fragment.popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		// Returning true consumes the press, so the normal click listener does not also open the
		// order.
		return true;
	}
}
