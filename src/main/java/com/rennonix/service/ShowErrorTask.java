/*
 * Runnable that shows the error message as a toast, using the service as context, and then passes
 * the same message to connectionFailed.
 */
package com.rennonix.service;

import android.widget.Toast;

final class ShowErrorTask implements Runnable {
	final XXService service;
	private final String message;

	ShowErrorTask(XXService service, String message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
		service.connectionFailed(message);
	}
}
