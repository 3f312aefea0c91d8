/*
 * Finishes an extend request started by KuoKeAdapter.sendExtendRequest. It dismisses the loading
 * dialog, shows the server message on any result other than "0", and on success updates the local
 * list and redraws. Action 2 marks the item accepted and may send a friend-add request. Action 1
 * marks it unaccepted. Action 3 inserts a copy of the item at the top of the list.
 */
package com.rennonix.adapter;

import com.rennonix.imdb.IMDBMannger;
import com.alibaba.fastjson.JSON;
import com.rennonix.model.KuoKe;
import com.rennonix.model.Result;
import com.rennonix.model.User;
import com.rennonix.data.UserSession;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.KuoKeParser;
import com.rennonix.net.ResultCallback;
import com.rennonix.net.ViewUtil;

import java.util.HashMap;
import java.util.Map;

final class TaskUpdateCallback implements ResultCallback {
	final KuoKeAdapter adapter;
	private final int position;
	private final int action;

	TaskUpdateCallback(KuoKeAdapter kuoKeAdapter, int action, int position) {
		adapter = kuoKeAdapter;
		this.action = action;
		this.position = position;
	}

	@Override
	public void onResult(Result r) {
		// Dismissed before the result check, so the loading dialog closes on both error and
		// success.
		adapter.loadingDialog.dismiss();
		if (!r.getRes().equals("0")) {
			ViewUtil.showToast(adapter.context, r.getMsg());
		} else {
			switch (action) {
			case 2:
				adapter.items.get(position)
						.setReceiveStute(KuoKe.RS_ACCEPTED);
				IMDBMannger manager = IMDBMannger.getInstance(adapter.context,
						UserSession
								.load(adapter.context).user
								.getUserid());
				// The friend-add request is sent only when ifMyFriend returns true for the
				// parent's id; its reply goes to FriendUpdateCallback.
				if (manager.ifMyFriend(adapter.items
						.get(position).getParentWeiXiaoId())) {

					String addUserWeixiaoId = adapter.items
							.get(position).getParentWeiXiaoId();

					String userid, uuid;
					User user = UserSession.load(adapter.context).user;
					uuid = user.getUuid();
					userid = user.getUserid();

					Map<String, String> param = new HashMap<String, String>();
					param.put("userid", userid);
					param.put("uuid", uuid);
					param.put("addUserWeixiaoId", addUserWeixiaoId);
					HttpRequest.request(adapter.context,
							"http://h5.school.example/index.php/App/RequestInterface/send/taskid/TN203", param,
							new FriendUpdateCallback(adapter));
				}
				break;
			case 1:
				adapter.items.get(position)
						.setReceiveStute(KuoKe.RS_UNACCEPT);
				break;
			}

			if (action == 3) {
				String id = KuoKeParser.parseExtendId(r.getInfo());
				if (!KuoKeAdapter.isEmpty(id)) {
					// A JSON round trip makes the new row a separate object from the failed one.
					// It then takes the new id from the reply, the current time in epoch seconds
					// as a string, and the no-assistant in-progress state. Inserting at index 0
					// shifts every existing position up by one; the redraw below re-tags rows with
					// their new positions.
					KuoKe copy = JSON.parseObject(JSON.toJSONString(adapter.items.get(position)), KuoKe.class);

					copy.setId(id);
					copy.setTranspandTime(System.currentTimeMillis() / 1000 + "");
					copy.setTranspantStute(KuoKe.TS_KUOKING_NOASSISTANT);
					adapter.items.add(0, copy);
				}
			}

			adapter.notifyDataSetChanged();
		}
	}
}
