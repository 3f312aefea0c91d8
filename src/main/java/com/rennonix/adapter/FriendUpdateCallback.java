/*
 * Handles the reply to the friend-add request that TaskUpdateCallback sends after an accept. On
 * result "0" it parses the info into a CicleFriendBean, stores it, shows a success toast and
 * redraws the list; any other result does nothing.
 */
package com.rennonix.adapter;

import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.Result;
import com.rennonix.data.UserSession;
import com.rennonix.net.FriendBeanParser;
import com.rennonix.net.ResultCallback;
import com.rennonix.net.ViewUtil;

final class FriendUpdateCallback implements ResultCallback {

	final KuoKeAdapter adapter;

	FriendUpdateCallback(KuoKeAdapter kuoKeAdapter) {
		adapter = kuoKeAdapter;
	}

	@Override
	public void onResult(Result r) {
		if (r.getRes().equals("0")) {
			CicleFriendBean bean = FriendBeanParser.parseFriend(r.getInfo());

			// The database manager is looked up by the session user's id, so the friend is stored
			// under the account that is currently logged in.
			IMDBMannger manager = IMDBMannger.getInstance(adapter.context,
					UserSession
							.load(adapter.context).user
					.getUserid());
			manager.insertOneFriend(bean);
			ViewUtil.showToast(adapter.context, "修改成功!");
			adapter.notifyDataSetChanged();
		}
	}

}
