/*
 * Runs when XXService's reconnect alarm fires. If the "reconnect" preference is on and
 * connectionState is -1, which connectionFailed sets, it decrypts the saved password and calls
 * login. Nothing happens if the saved account or the decrypted password is empty.
 */
package com.rennonix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rennonix.net.CipherUtil;
import com.rennonix.net.HashUtil;
import com.rennonix.net.PreferenceHelper;

final class ReconnectReceiver extends BroadcastReceiver {

	ReconnectReceiver(XXService service) {
		super();
		this.service = service;
	}

	final XXService service;

	@Override
	public final void onReceive(Context context, Intent intent) {

		boolean reconnect = PreferenceHelper.getBoolean(this.service,
				"reconnect");
		if ((reconnect) && (service.connectionState == -1)) {
			String account = PreferenceHelper.getString(service,
					"xmppaccount", "");
			String pwd = CipherUtil.decrypt(HashUtil.hash("user"), PreferenceHelper.getString(service,
					"xmpppassword", ""));
			if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
				service.login(account, pwd);

			}
		}
	}
}
