/*
 * Handles the collect-money submit button. It parses the typed amount as an int and sends it
 * through CollectMoneyFragment.sendCollectRequest, or shows a toast asking for the amount when the
 * field is empty.
 */
package com.rennonix.fragment;

import android.view.View;
import android.widget.Toast;

import com.rennonix.R;

final class CollectMoneyClickListener implements View.OnClickListener {
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.collect_money_submit:
				String text = fragment.priceInput.getText().toString();
				if (text != null && text.length() > 0) {
					// Text that is not a whole number, or that is beyond int range, makes parseInt
					// throw NumberFormatException here.
					int money = Integer.parseInt(text);
					CollectMoneyFragment.sendCollectRequest(fragment, money);
				} else {
					Toast.makeText(fragment.getActivity(), "请填写收款金额", Toast.LENGTH_SHORT).show();
				}
		}
	}
	
	CollectMoneyClickListener(CollectMoneyFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Delegates to the one-argument constructor; the byte argument is ignored.
	 */
	CollectMoneyClickListener(CollectMoneyFragment fragment, byte b) {
		this(fragment);
	}
	
	final CollectMoneyFragment fragment;
	
}
