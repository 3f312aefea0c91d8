/*
 * Shows the friend-circle feed in a plain list backed by the dynamics field, which
 * CicleFeedCallback appends to. The view requests the newest page only when the list is empty, so
 * recreating the view keeps already loaded items. getDynamicTimes and loadDynamics are static so
 * other screens can reuse the same time bounds and request parameters.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.model.DynamicBean;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校友圈: 好友和圈子的动态
 */
public class CicleXiaoYouQuanFragment extends Fragment {
	final List<DynamicBean> dynamics = new ArrayList<DynamicBean>();
	ArrayAdapter<DynamicBean> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cicle_xiao_you_quan, container, false);
		adapter = new ArrayAdapter<DynamicBean>(getActivity(), android.R.layout.simple_list_item_1, dynamics);
		((ListView) view.findViewById(R.id.cicle_dynamic_list)).setAdapter(adapter);
		// The first request asks for the newest page: op 1 with time1 "0", type 1, for the session
		// user.
		if (dynamics.isEmpty())
			loadDynamics(getActivity(), new CicleFeedCallback(this), 1, "0", "0", 1,
					UserSession.load(getActivity()).user.getUserid());
		return view;
	}

	/** [0] 最早, [1] 最新的动态时间 (列表新的在前); 空列表为 "0" */
	public static String[] getDynamicTimes(List<DynamicBean> list) {
		// The list keeps newest first, so the last element holds the earliest time: for times [t3,
		// t2, t1] the result is {t1, t3}.
		if (list.isEmpty())
			return new String[] { "0", "0" };
		return new String[] { list.get(list.size() - 1).getDynamicTime(), list.get(0).getDynamicTime() };
	}

	/**
	 * op: 1 早于 time1 的一页 ("0" 为最新一页), 2 晚于 time1 的全部, 3 time2..time1 之间的 (更新) 及更早的一页;
	 * type: 1 校友圈 2 我的 3 收藏
	 */
	public static void loadDynamics(Context context, ResultCallback callback, int op, String time1, String time2,
			int type, String userId) {
		// Only the uuid comes from the stored session; userid comes from the argument, so a caller
		// can ask for another user's dynamics with the current session.
		User user = UserSession.load(context).user;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userId);
		params.put("uuid", user.getUuid());
		params.put("opType", op + "");
		params.put("time1", time1);
		params.put("time2", time2);
		params.put("dynamicType", type + "");
		HttpRequest.send(context, "http://h5.app.example/index.php/App/RequestInterface/send/taskid/TQ230", params,
				callback);
	}
}
