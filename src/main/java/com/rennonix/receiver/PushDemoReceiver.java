/*
 * Handles push SDK broadcasts by switching on the integer "action" extra. For action 10001 it
 * reads the payload and task and message ids and sends a receipt back through PushManager. For
 * 10002 it stores the new client id as "token" in the "token_config" preferences. When a user is
 * saved and the network is up, it also posts uuid, userid and that token to the server through
 * Volley, and the reply goes to PushResultListener.
 */
package com.rennonix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.igexin.sdk.PushManager;
import com.rennonix.data.UserSession;
import com.rennonix.model.User;
import com.rennonix.net.ContextRetryPolicy;
import com.rennonix.net.NetworkHelper;
import com.rennonix.net.PostStringRequest;
import com.rennonix.net.RequestErrorListener;
import com.rennonix.net.ResultCallback;
import com.rennonix.net.SendResultListener;

import java.util.HashMap;

public class PushDemoReceiver extends BroadcastReceiver {

	public PushDemoReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		// A missing "action" extra reads as 0 and falls through to the default branch.
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {

		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			// Both ids are handed back unchanged in the receipt call together with the code 90001.
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(
					context, taskid, messageid, 90001);
			// The outcome of the receipt call is only printed; nothing is retried.
			System.out.println("第三方回执接口调用"
					+ (result ? "成功" : "失败"));

			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			// 登录时 LandingActivity.uploadToken 从 token_config 读取
			context.getSharedPreferences("token_config", Context.MODE_PRIVATE).edit().putString("token", cid).commit();
			SharedPreferences sharedPreferences = context
					.getSharedPreferences("user", Context.MODE_PRIVATE);
			// An empty "weixiaoid" means no saved login, so the token is stored locally but not
			// uploaded.
			String uid = sharedPreferences.getString("weixiaoid", "");
			if (uid.length() != 0) {
				HashMap<String, String> params = new HashMap<String, String>();

				User user = UserSession.load(context).user;
				// With no session user the upload is skipped; the token written above is kept.
				if (user == null)
					return;
				final String uuid = user.getUuid();
				final String userid = user.getUserid();

				params.put("uuid", uuid);
				params.put("userid", userid);
				params.put("token", cid);
				ResultCallback listener = new PushResultListener(PushDemoReceiver.this);
				// Without network the upload is dropped rather than deferred.
				if (context == null
						|| !NetworkHelper.isNetworkAvailable(context)) {
					return;
				}

				// A new queue is built on every broadcast, and the request completes
				// asynchronously after onReceive returns; SendResultListener wraps the callback
				// and RequestErrorListener receives failures.
				RequestQueue requestQueue = Volley.newRequestQueue(context);
				StringRequest stringRequest = new PostStringRequest(
						"http://h5.app.example/index.php/App/RequestInterface/send/taskid/UU006",
						new SendResultListener(context, listener),
						new RequestErrorListener(), params);
				stringRequest.setRetryPolicy(new ContextRetryPolicy(context));
				requestQueue.add(stringRequest);
			}
			break;

		default:
			break;
		}
	}
}
