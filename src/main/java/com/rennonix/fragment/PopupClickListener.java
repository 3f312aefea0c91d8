/*
 * Click handler for the trade order popup; every click, including one on the background, dismisses
 * the popup first, then the cancel or update item acts on the order at the fragment's
 * selectedPosition.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

/** 交易订单弹窗: 取消订单, 更新订单, 点背景关闭 */
final class PopupClickListener extends BaseClickListener {

	final StordeFragment fragment;

	PopupClickListener(StordeFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		fragment.popupWindow.dismiss();
		switch (v.getId()) {
		case R.id.cancel_text_view:
			// selectedPosition was set by OrderLongClickListener when the popup was opened.
			StordeFragment.closeOrder(fragment, fragment.orders.get(fragment.selectedPosition));
			break;
		case R.id.update_text_view:
			StordeFragment.updateOrder(fragment, fragment.orders.get(fragment.selectedPosition));
			break;
		}
	}
}
