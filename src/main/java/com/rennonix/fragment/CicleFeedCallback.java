/*
 * Handles the reply to a friend-circle feed request by appending the parsed dynamics to the
 * fragment's list and refreshing its adapter, or showing the server message as a toast.
 */
package com.rennonix.fragment;

import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.net.FriendBeanParser;
import com.rennonix.net.ResultCallback;

import java.util.List;

/**
 * 校友圈动态返回后追加到列表
 */
final class CicleFeedCallback implements ResultCallback {
	final CicleXiaoYouQuanFragment fragment;

	CicleFeedCallback(CicleXiaoYouQuanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Result result) {
		// A detached fragment has no Activity, and both the toast and the adapter need one, so the
		// reply is dropped.
		if (fragment.getActivity() == null)
			return;
		if (result.getRes().equals("0")) {
			// Items are appended, not replaced, so paging requests add to what is already listed.
			fragment.dynamics.addAll((List) FriendBeanParser.parseDynamics(result.getInfo())
					.get(FriendBeanParser.DYNAMIC_LIST_KEY));
			fragment.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(fragment.getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
