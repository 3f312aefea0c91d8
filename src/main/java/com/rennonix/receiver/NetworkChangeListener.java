/*
 * A single no-argument callback, so any state must be read by the listener itself.
 */
package com.rennonix.receiver;

public interface NetworkChangeListener {
	void onNetworkChanged();
}
