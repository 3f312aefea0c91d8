/*
 * Receives the server Result of the client-id upload and prints res, a space, then msg and info
 * joined with no separator.
 */
package com.rennonix.receiver;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

final class PushResultListener implements ResultCallback {

	final PushDemoReceiver receiver;

	PushResultListener(PushDemoReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void onResult(Result result) {
		System.out.println(new StringBuilder()
				.append(result.getRes()).append(" ")
				.append(result.getMsg()).append(result.getInfo())
				.toString());
	}
}
