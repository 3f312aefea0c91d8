/*
 * Passes connectivity-change broadcasts to each listener in a shared static list and stops
 * XXService when the device shuts down. XXService adds itself in onCreate and removes itself in
 * onDestroy, so its membership follows that service's lifetime.
 */
package com.rennonix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.rennonix.service.XXService;

import java.util.ArrayList;

public class XXBroadcastReceiver extends BroadcastReceiver {
	
	
	/**
	 * Static, so every receiver instance sees the same listeners; an entry stays referenced until
	 * it is removed.
	 */
	public static ArrayList<NetworkChangeListener> listeners = new ArrayList<NetworkChangeListener>();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
			// 网络状态发生了变化
			if (listeners.size() > 0) {
				for (NetworkChangeListener listener : listeners) {
					listener.onNetworkChanged();
				}
			}
		}else if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
			  context.stopService(new Intent(context, XXService.class));
		}
		
	}
}
