package com.rennonix.receiver;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

final class PushResultListener implements ResultCallback {

	final PushDemoReceiver receiver;

	PushResultListener(PushDemoReceiver pushdemoreceiver) {
		super();
		receiver = pushdemoreceiver;
	}

	@Override
	public final void onResult(Result obj) {
		System.out.println(new StringBuilder()
				.append(obj.getRes()).append(" ")
				.append(obj.getMsg()).append(obj.getInfo())
				.toString());
	}
}
