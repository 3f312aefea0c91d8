/*
 * Binder that returns the XXService it was built with, so callers can call the service directly.
 */
package com.rennonix.service;

import android.os.Binder;

public class ServiceBinder extends Binder {
	final XXService service;

	ServiceBinder(XXService service) {
		this.service = service;
	}

	public XXService getService() {
		return service;
	}
}
