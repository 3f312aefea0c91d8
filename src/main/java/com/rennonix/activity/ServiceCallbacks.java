/*
 * Hooks to start monitoring either right away or after a delay.
 */
package com.rennonix.activity;

public interface ServiceCallbacks {
	void startMonitor();

	void startMonitorDelayed();
}
