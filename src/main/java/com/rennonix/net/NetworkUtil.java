/*
 * Reports connectivity as one of the three int constants, checking Wi-Fi first, so a device with
 * both Wi-Fi and mobile up reports WIFI_NETWORK. A CONNECTING state counts the same as CONNECTED
 * for either network.
 */
package com.rennonix.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

	public static final int NONE_NETWORK = 0;
	public static final int WIFI_NETWORK = 1;
	public static final int MOBILE_NETWORK = 2;

	public static int getNetworkType(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null NetworkInfo becomes UNKNOWN, which fails the check and falls through to the
		// mobile test.
		NetworkInfo.State wifiState = wifiInfo == null ? NetworkInfo.State.UNKNOWN : wifiInfo.getState();
		if (wifiState == NetworkInfo.State.CONNECTED
				|| wifiState == NetworkInfo.State.CONNECTING) {
			return WIFI_NETWORK;
		}
		// 没有移动网络(如仅 Wi-Fi 的平板)时 getNetworkInfo 返回 null
		NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State mobileState = mobileInfo == null ? NetworkInfo.State.UNKNOWN : mobileInfo.getState();
		if (mobileState == NetworkInfo.State.CONNECTED
				|| mobileState == NetworkInfo.State.CONNECTING) {
			return MOBILE_NETWORK;
		} else {
			return NONE_NETWORK;
		}
	}
}
