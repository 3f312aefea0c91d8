/*
 * Lists who can see one of the user's dynamics, chosen by the "dynamicId" extra. setupViews
 * creates a WhoCanSeeHandler and the loading dialog, then sends the request with the session
 * user's ids. WhoCanSeeCallback receives the reply. The two static helpers turn the reply's info
 * JSON into CicleFriendBean objects and store that list on the activity.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rennonix.R;
import com.rennonix.adapter.WhoCanSeeAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 谁可以看我的一条动态
 */
public class CicleDynameicWhoCanSeeActivity extends BaseActivity {
	List<CicleFriendBean> list;
	WhoCanSeeAdapter adapter;
	ListView listView;
	Handler handler;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cicle_who_can_see);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		listView = (ListView) findViewById(R.id.who_can_see_list);
	}

	@Override
	public void initListeners() {
		findViewById(R.id.title_back_button).setOnClickListener(new FinishClickListener(this));
	}

	@Override
	public void setupViews() {
		// The handler and dialog are created before the request, so they exist when the reply
		// arrives.
		handler = new WhoCanSeeHandler(this);
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.show();
		User user = UserSession.load(this).user;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		params.put("dynamicId", getIntent().getStringExtra("dynamicId"));
		HttpRequest.send(this, "http://h5.app.example/index.php/App/RequestInterface/send/taskid/TQ231", params,
				new WhoCanSeeCallback(this));
	}

	/**
	 * Parses a JSON array into CicleFriendBean objects, one per element.
	 */
	static List<CicleFriendBean> parseList(String info) {
		return JSON.parseArray(info, CicleFriendBean.class);
	}

	/**
	 * Stores the list on the activity and returns that same list, so a caller can assign it and
	 * use it in one expression.
	 */
	static List<CicleFriendBean> setList(CicleDynameicWhoCanSeeActivity activity, List<CicleFriendBean> list) {
		activity.list = list;
		return list;
	}
}
