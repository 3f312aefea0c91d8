/*
 * Runnable that marks the service connected and then asks it for the server time, in that order.
 */
package com.rennonix.service;

final class LoginSuccessTask implements Runnable {
	final XXService service;

	LoginSuccessTask(XXService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.notifyConnected();
		service.requestServerTime();
	}
}
