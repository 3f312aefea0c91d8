/*
 * Runs an XMPP login off the main thread for XXService. It posts a start task, replaces the
 * service's XmppManager and connects; on success it posts a success task and saves the account and
 * encrypted password, and failures go to showError. The finally block clears service.loginThread
 * so XXService.login can start another attempt.
 */
package com.rennonix.service;

import android.util.Log;

import com.rennonix.net.CipherUtil;
import com.rennonix.net.HashUtil;
import com.rennonix.net.PreferenceHelper;
import com.rennonix.xmpp.XmppManager;

final class LoginThread extends Thread {
	
	final XXService service;
	private final String password;

	LoginThread(XXService service,String username, String password) {
        super();
        this.service = service;
        this.username = username;
        this.password = password;
    }
	
	private final String username;
	
	@Override
	public final void run() {
		try {

			Log.i("XXService", "开始登陆");
			service.handler.post(new LoginStartTask(service));

			service.connection = new XmppManager(service);
			
			if (service.connection.connect(username, password)) {
				 
				
				service.handler.post(new LoginSuccessTask(service));

				Log.i("xxServie", "登陆成功");
				// 保存用户名密码
				PreferenceHelper.putString(service,
						"xmppaccount", username);
				// ReconnectReceiver and onNetworkChanged decrypt this with the same hash-derived
				// key.
				PreferenceHelper.putString(service,
						"xmpppassword", CipherUtil.encrypt(HashUtil.hash("user"), password));
			} else {
				service.showError("login failed");

				Log.i("xxServie", "登陆失败");
			}
		} catch (Exception e) {

			// The cause's message goes on a second line so the shown error includes the underlying
			// reason.
			String msg = e.getLocalizedMessage();
			if (e.getCause() != null) {
				msg += "\n" + e.getCause().getLocalizedMessage();
			}
			service.showError(msg);
			e.printStackTrace();
		} finally {
			if (service.loginThread != null)
				synchronized (service.loginThread) {
					service.loginThread = null;
				}
		}
	}
}
