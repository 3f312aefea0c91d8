package com.rennonix.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

	public static final int NONE_NETWORK = 0;
	public static final int WIFI_NETWORK = 1;
	public static final int MOBILE_NETWORK = 2;

	/**
	 * Wi-Fi wins over mobile when both are up. CONNECTING counts like CONNECTED.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifiState = connMgr.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState();
		if (wifiState == NetworkInfo.State.CONNECTED
				|| wifiState == NetworkInfo.State.CONNECTING) {
			return WIFI_NETWORK;
		}
		NetworkInfo.State mobileState = connMgr.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE).getState();
		if (mobileState == NetworkInfo.State.CONNECTED
				|| mobileState == NetworkInfo.State.CONNECTING) {
			return MOBILE_NETWORK;
		} else {
			return NONE_NETWORK;
		}
	}
}
