/*
 * Keeps the app's XMPP connection as a bound and started service. connectionState is -1 after
 * connectionFailed, 1 after notifyConnecting and 0 after notifyConnected, and statusListener hears
 * each change. After a failure it schedules a RECONNECT_ALARM broadcast with a doubling delay,
 * which ReconnectReceiver turns into a new login. Connectivity changes arrive through
 * XXBroadcastReceiver's listener list. Posts to the handler carry error display and the foreground
 * monitor onto the main thread.
 */
package com.rennonix.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.rennonix.activity.DialogActivity;
import com.rennonix.activity.ServiceCallbacks;
import com.rennonix.model.ChatMessage;
import com.rennonix.model.IQFriendAndGroup;
import com.rennonix.net.NetworkUtil;
import com.rennonix.net.CipherUtil;
import com.rennonix.net.HashUtil;
import com.rennonix.net.PreferenceHelper;
import com.rennonix.receiver.NetworkChangeListener;
import com.rennonix.receiver.XXBroadcastReceiver;
import com.rennonix.xmpp.XmppManager;

import java.util.List;

import org.jivesoftware.smackx.muc.MultiUserChat;

public class XXService extends Service implements ServiceCallbacks, NetworkChangeListener {
	
	/**
	 * Set from the bind intent's action; when true and a listener is set, connectionFailed returns
	 * before scheduling a reconnect.
	 */
	private boolean bindForLogin;
	Handler handler = new Handler();
    private IBinder binder = new ServiceBinder(this);
    LoginCallback statusListener;
    
    
    private ActivityManager activityManager;
    private Intent reconnectIntent = new Intent("com.rennonix.weixiao.RECONNECT_ALARM");
    private PendingIntent alarmIntent;
    private BroadcastReceiver reconnectReceiver = new ReconnectReceiver(this);
    /**
     * Seconds before the next reconnect alarm: doubled after each alarm is set, capped at 600 and
     * reset to 5 by notifyConnected.
     */
    int reconnectDelay = 5;
    int connectionState = -1;
    XmppManager connection;
    
    
    Runnable monitorTask = new StatusMonitorTask(this);
    
    
    /**
     * login starts a new LoginThread only while this is null; the thread sets it back to null when
     * it ends.
     */
    Thread loginThread;
  //=================连接状态=========================================
    public final void connectionFailed(String reason) {
		// Every reason first marks the state as disconnected; "logout" then only cancels any
		// pending reconnect alarm.
		connectionState = -1;
		if (TextUtils.equals(reason, "logout")) {
			((AlarmManager) getSystemService(Context.ALARM_SERVICE))
					.cancel(alarmIntent);
		} else if (TextUtils.equals(reason, "force_exit")) {
			// Disconnecting also stops the service; the activity needs FLAG_ACTIVITY_NEW_TASK
			// because it starts from a service context.
			disconnect();
			Intent dialog = new Intent(this, DialogActivity.class);
			dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(dialog);
		} else {
			if (statusListener != null) {
				statusListener.onStatusChanged(connectionState);
				if (bindForLogin) // 如果绑定是为了登录，那么绑定后不必执行下面的重连！
					return;
			}
			// With no network the alarm is cancelled; onNetworkChanged logs in again once
			// connectivity returns.
			if (NetworkUtil.getNetworkType(this) == NetworkUtil.NONE_NETWORK) {
				((AlarmManager) getSystemService(Context.ALARM_SERVICE))
						.cancel(alarmIntent);
			} else {
				String account = PreferenceHelper.getString(this,
						"xmppaccount", "");
				// The stored password is only checked for emptiness here, so it is not decrypted.
				String pwd = PreferenceHelper.getString(this,
						"xmpppassword", "");
				if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
					// Example: the first failure sets the alarm 5 s ahead and the delay becomes
					// 10; the seventh sets it 320 s ahead and 640 is capped to 600, so from the
					// eighth failure on each wait is 600 s.
					if (PreferenceHelper.getBoolean(this,
							"reconnect")) {
						((AlarmManager) getSystemService(Context.ALARM_SERVICE))
								.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock
										.elapsedRealtime()
										+ reconnectDelay * 1000, alarmIntent);
						reconnectDelay *= 2;
						if (reconnectDelay > 600)
							reconnectDelay = 600;
					} else {
						((AlarmManager) getSystemService(Context.ALARM_SERVICE))
								.cancel(alarmIntent);
					}
				}
			}
		}
	}

	void notifyConnecting() {
		connectionState = 1;
		if (statusListener != null) {
			statusListener.onStatusChanged(connectionState);
		}
	}

	void notifyConnected() {
		// A success resets the backoff, so the next failure waits 5 s again.
		connectionState = 0;
		reconnectDelay = 5;
		if (statusListener != null) {
			statusListener.onStatusChanged(connectionState);
		}
	}
	 
	// ================================================================
	/* ============此服务生命周期方法====================== */

	@Override
	public void onCreate() {
		super.onCreate();
		
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// 注册网络变化监听
		XXBroadcastReceiver.listeners.add(this);
		
		// The same PendingIntent is used for set and cancel, so cancel matches the scheduled
		// alarm.
		alarmIntent  = PendingIntent.getBroadcast(this, 0, reconnectIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Registered at runtime for the alarm action and unregistered in onDestroy.
		registerReceiver(reconnectReceiver, new IntentFilter("com.rennonix.weixiao.RECONNECT_ALARM"));
		// Gives connection a value before the first login; LoginThread replaces it.
		connection = new XmppManager(XXService.this);
		Log.i("XXService", "onCreate");
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i("XXService", "onBind");
		String action = intent.getAction();
		if (!TextUtils.isEmpty(action)
				&& TextUtils.equals(action, "com.rennonix.action.LOGIN")) {
			bindForLogin = true;
		} else {
			bindForLogin = false;
		}
		
		return binder;
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i("XXService", "onRebind");
		super.onRebind(intent);
		String action = intent.getAction();
		// Same rule as onBind for the new binding's action.
		if (!TextUtils.isEmpty(action)
				&& TextUtils.equals(action, "com.rennonix.action.LOGIN")) {
			bindForLogin = true;
		} else {
			bindForLogin = false;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (intent != null && intent.getAction() != null) {
			if (TextUtils.equals(intent.getAction(), "com.way.action.BOOT_COMPLETED")) {
			}
		}
		// Removing first leaves a single pending monitor run, pushed to 1 s after the latest start
		// command.
		handler.removeCallbacks(monitorTask);
		handler.postDelayed(monitorTask, 1000);
		return START_STICKY; // 重启后，会再调用一次onStartCommand
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Leaves the static list so it does not keep a reference to a destroyed service.
		XXBroadcastReceiver.listeners.remove(this);
		unregisterReceiver(reconnectReceiver);
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent);
		Log.i("XXService", "onDestroy");
	}


    
	 /* ==========以下实现本地服务接口=================== */
    
	
	/**
	 * 登录
	 * 
	 * @param account
	 * @param password
	 */
	public final void login(String account, String password) {
		// connectionFailed reports -1 to the listener and, unless bound for login, cancels the
		// alarm.
		if (NetworkUtil.getNetworkType(this) == NetworkUtil.NONE_NETWORK) {
			connectionFailed("network error");
		} else {
			// A call made while a login is running is ignored, including its credentials.
			if (loginThread == null) {
				loginThread = new LoginThread(this,account, password);
				loginThread.start();
			}
		}
	}
	
	public final boolean isConnected() {
		if (connection != null) {
			// Reads XmppManager's static connection flag rather than asking this instance.
			return XmppManager.isConnected();
		} else {
			return false;
		}
	}
 /**
  * 断开连接
  * @return
  */
	public final boolean disconnect() {
		// Disconnecting also stops the service.
		boolean success = connection.disconnect();
		stopSelf();
		return success;
	}

	public final void requestServerTime() {
		if (connection != null) {
			connection.sendTimeRequest();
		}
	}

	public final void showError(final String msg) {
		// Posted so ShowErrorTask runs on the main thread even when LoginThread calls this.
		handler.post(new ShowErrorTask(this,msg));
	}
	
	
	public final void setStatusListener(LoginCallback statusListener) {
		this.statusListener = statusListener;
	}

	public final void clearStatusListener() {
		this.statusListener = null;
	}

	public final boolean isAppForeground() {
		// Only the top task is fetched, and its top activity's package is compared with this app's
		// package.
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (tasks.size() > 0 && TextUtils.equals(getPackageName(),
				tasks.get(0).topActivity.getPackageName())) {
			return true;
		}
		return false;
	}

	@Override
	public final void startMonitor() {
		handler.post(monitorTask);
	}

	@Override
	public final void startMonitorDelayed() {
		// Runs the monitor once, 1 s from now.
		handler.postDelayed(monitorTask, 1000);
	}

	public final MultiUserChat createRoom(String name) {
		return connection.createRoom(name);
	}

	public final MultiUserChat getRoom(String name) {
		return connection.joinRoom(name);
	}

	/**
	 * 发消息
	 * 
	 * @param msg
	 */
	public final void sendMessage(ChatMessage msg) {
		if (connection != null)
			connection.sendChatMessage(msg);
	}

	/**
	 * 发好友或群组 IQ
	 * 
	 * @param msg
	 */

	public final void sendFriendAndGroup(IQFriendAndGroup msg) {
		if (connection != null)
			XmppManager.sendIq(msg);
	}
	
	 // ========网络变化监听====================================
	@Override
	public void onNetworkChanged() { 
		// Lost connectivity goes through connectionFailed; restored connectivity with saved
		// credentials and reconnect enabled logs in at once without waiting for the alarm.
		if (NetworkUtil.getNetworkType(this) == NetworkUtil.NONE_NETWORK) {
			connectionFailed("network error");
		} else {
			if (!isConnected()) {
				String account = PreferenceHelper.getString(this,
						"xmppaccount", "");
				String pwd = CipherUtil.decrypt(HashUtil.hash("user"), PreferenceHelper.getString(this,
						"xmpppassword", ""));
				if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
					if (PreferenceHelper.getBoolean(this,
							"reconnect")) {
						login(account, pwd);

					}
				}
			}
		}
	}
    
	
}
