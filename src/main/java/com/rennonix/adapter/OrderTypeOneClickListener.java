/*
 * Handles a tap on a type-1 order name: after the base click handling, it reports the row position
 * to the adapter's current listener via onRemove.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.BaseClickListener;

//类型为1的监听点击事件处理器
final class OrderTypeOneClickListener extends BaseClickListener {
	int position;
	final OrderListAdapter adapter;
	
	OrderTypeOneClickListener(OrderListAdapter adapter, Context context, int position) {
		super(context);
		this.adapter = adapter;
		this.position = position;
	}
		
	@Override
	public void onClick(View v) {
		super.onClick(v);
		adapter.listener.onRemove(position);
	}
}
