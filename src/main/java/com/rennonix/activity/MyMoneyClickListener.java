/*
 * Routes the account screen's buttons by view id. The header nav button opens account details and
 * the right header title closes the screen. The bank card button opens auto-withdraw settings with
 * one group entry, and the recharge button opens collecting money.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.model.Autowithdraw;

/** 账户查询的按钮: 交易记录 (月账单), 返回, 银行卡 (自动提现), 收款 */
final class MyMoneyClickListener extends BaseClickListener {

	final MyMoneyActivity activity;

	MyMoneyClickListener(MyMoneyActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.custom_header_nav_btn:
			activity.startActivity(new Intent(activity, AccountDetailActivity.class));
			break;
		case R.id.custom_header_right_title:
			activity.finish();
			break;
		case R.id.my_money_bank_card_btn:
			// 最近一条提现记录带着银行卡; 没有时用自动提现的空位
			Intent intent = new Intent(activity, MyMoneyAutowidthdrawActivity.class);
			// With five groups index 3 is sent, with three groups index 2; whichever entry is
			// picked must be an Autowithdraw for the cast.
			intent.putExtra("widthdraw", (Autowithdraw) activity.groups.get(activity.groups.size() > 3 ? 3 : 2));
			activity.startActivity(intent);
			break;
		case R.id.my_money_recharge_btn:
			activity.startActivity(new Intent(activity, CollectMoneyActivity.class));
			break;
		}
	}
}
