/*
 * Stand-in for com.igexin.sdk.PushManager of the Getui (igexin) push SDK, which no package
 * registry serves. This is a stand-in, not the original SDK: it uses no network. initialize()
 * hands a generated client id to the app's push receiver by broadcast, sendPayload() delivers a
 * pass-through message the same way, and feedback is only recorded in memory.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PushManager {

	/**
	 * The broadcast action the app's push receiver is registered for in the manifest.
	 */
	public static final String ACTION = "com.igexin.sdk.action";

	/**
	 * Value of the "action" extra for a pass-through message.
	 */
	public static final int GET_MSG_DATA = 10001;

	/**
	 * Value of the "action" extra for a client id.
	 */
	public static final int GET_CLIENTID = 10002;

	private static final PushManager INSTANCE = new PushManager();

	private static final List<Feedback> FEEDBACKS = new ArrayList<Feedback>();

	private String clientid;

	private PushManager() {
	}

	public static PushManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Starts the "service": makes a client id on the first call (later calls keep it) and
	 * broadcasts it to the app with action 10002 and extra "clientid".
	 */
	public void initialize(Context context) {
		String cid;
		synchronized (this) {
			if (clientid == null) {
				clientid = "cid-" + UUID.randomUUID().toString().replace("-", "");
			}
			cid = clientid;
		}
		Intent intent = newIntent(context, GET_CLIENTID);
		intent.putExtra("clientid", cid);
		context.sendBroadcast(intent);
	}

	/**
	 * The client id made by {@link #initialize(Context)}, or null before it was called.
	 */
	public synchronized String getClientid(Context context) {
		return clientid;
	}

	/**
	 * Broadcasts a pass-through message to the app with action 10001 and extras "taskid",
	 * "messageid", "payload" and, once initialized, "clientid".
	 */
	public void sendPayload(Context context, String taskid, String messageid, byte[] payload) {
		Intent intent = newIntent(context, GET_MSG_DATA);
		intent.putExtra("taskid", taskid);
		intent.putExtra("messageid", messageid);
		intent.putExtra("payload", payload);
		String cid = getClientid(context);
		if (cid != null) {
			intent.putExtra("clientid", cid);
		}
		context.sendBroadcast(intent);
	}

	/**
	 * Records a receipt for a pass-through message; see {@link #getFeedbacks()}. Always true.
	 */
	public boolean sendFeedbackMessage(Context context, String taskid, String messageid,
			int actionid) {
		synchronized (FEEDBACKS) {
			FEEDBACKS.add(new Feedback(taskid, messageid, actionid));
		}
		return true;
	}

	/**
	 * A copy of the receipts recorded so far, oldest first.
	 */
	public static List<Feedback> getFeedbacks() {
		synchronized (FEEDBACKS) {
			return Collections.unmodifiableList(new ArrayList<Feedback>(FEEDBACKS));
		}
	}

	/**
	 * Forgets the recorded receipts.
	 */
	public static void clearFeedbacks() {
		synchronized (FEEDBACKS) {
			FEEDBACKS.clear();
		}
	}

	private static Intent newIntent(Context context, int action) {
		Intent intent = new Intent(ACTION);
		// Limited to the app itself, as implicit broadcasts no longer reach manifest receivers.
		intent.setPackage(context.getPackageName());
		intent.putExtra("action", action);
		return intent;
	}

	/**
	 * One receipt passed to {@link PushManager#sendFeedbackMessage}.
	 */
	public static final class Feedback {

		public final String taskid;
		public final String messageid;
		public final int actionid;

		Feedback(String taskid, String messageid, int actionid) {
			this.taskid = taskid;
			this.messageid = messageid;
			this.actionid = actionid;
		}

		@Override
		public String toString() {
			return "Feedback[taskid=" + taskid + ", messageid=" + messageid + ", actionid="
					+ actionid + "]";
		}
	}
}
