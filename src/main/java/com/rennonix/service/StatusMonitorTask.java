/*
 * Drops any pending copy of itself from the service handler and, when the app's own task is on
 * top, takes the service out of the foreground.
 */
package com.rennonix.service;

final class StatusMonitorTask implements Runnable {

    StatusMonitorTask(XXService service) {
		this.service = service;
	}
    
	final XXService service;

	@Override
	public final void run() {
		try {
			service.handler.removeCallbacks(service.monitorTask);
			if (service.isAppForeground())
				service.stopForeground(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
