/*
 * Finishes the trade-detail screen on any click it handles, after the base listener's onClick has
 * run.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.BaseClickListener;

/** 交易详情: 返回 */
final class TradeDetailClickListener extends BaseClickListener {

	final TradeDetailActivity activity;

	TradeDetailClickListener(TradeDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		activity.finish();
	}
}
