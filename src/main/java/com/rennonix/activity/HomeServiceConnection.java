/*
 * Connects the home page to the bound chat service. On connect it stores the service, registers
 * the page as its status listener, and starts the XMPP login if the service is not yet connected.
 */
package com.rennonix.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rennonix.service.ServiceBinder;

/**
 * 绑定 XXService 后登录 XMPP(未连接时), 状态回到首页的 onStatusChanged.
 */
final class HomeServiceConnection implements ServiceConnection {

	final TheHomePageActivity activity;

	HomeServiceConnection(TheHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.xxService = ((ServiceBinder) service).getService();
		activity.xxService.setStatusListener(activity);
		// The loading dialog is shown before loginXmpp, so the user sees progress until the status
		// listener hears back.
		if (!activity.xxService.isConnected()) {
			activity.loadingDialog.show();
			activity.loginXmpp();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Only the status listener is cleared; the xxService reference stays on the activity.
		activity.xxService.clearStatusListener();
	}
}
