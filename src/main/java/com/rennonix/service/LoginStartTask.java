/*
 * Runnable that tells the held service to notify that it is connecting.
 */
package com.rennonix.service;

final class LoginStartTask implements Runnable {
	final XXService service;

	LoginStartTask(XXService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.notifyConnecting();
	}
}
