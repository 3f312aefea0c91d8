package com.rennonix.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.rennonix.listener.BaseClickListener;

/**
 * The "add" tile: asks the adapter's owner to add a plan image (what 2).
 */
final class AddPlanImageListener extends BaseClickListener {

	final PlanImageAdapter owner;

	AddPlanImageListener(PlanImageAdapter adapter, Context context) {
		super(context);
		owner = adapter;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Message msg = Message.obtain();
		msg.what = 2;
		owner.handler.sendMessage(msg);
	}
}
