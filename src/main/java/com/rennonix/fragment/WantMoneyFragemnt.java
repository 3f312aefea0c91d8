/*
 * Shows a course list under a header view and runs server tasks through requestTask. requestTask
 * adds the session user's id and uuid to the given params and posts to the URL for the task id.
 * Each request gets a WantMoneyCallback that knows the task id and row position. onStart requests
 * TQ003 every time the fragment starts. The courses, adapter, params, dialogs and share data are
 * package-private so the listeners and callback built with this fragment can reach them.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.adapter.CourseAdapter;
import com.rennonix.model.Course;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.data.UserSession;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WantMoneyFragemnt extends Fragment {
	
	private View rootView;
	private ListView listView;
	User user;
	List<Course> courses;
	CourseAdapter courseAdapter;
	HashMap<String,String> params;
	LoadingDialog loadingDialog;
	ShareDialog shareDialog;
	ShareData shareData;
	private WantMoneyClickListener clickListener;
	private CourseItemListener itemListener;
	
	/**
	 * The caller's map is changed in place. When onStart passes the shared params field, that
	 * field keeps userid and uuid, plus any keys earlier calls added, for later requests.
	 */
	public final void requestTask(HashMap<String,String> params, String taskId, int position) {
		loadingDialog.show();
		String userId = user.getUserid();
		String uuid = user.getUuid();
		params.put("userid", userId);
		params.put("uuid", uuid);
		// The URL is the fixed base with the task id appended, for example ending in TQ003 for the
		// start-up request.
		HttpRequest.sendRequest(getActivity(), "http://h5.service.example/index.php/App/RequestInterface/send/taskid/" + taskId,
				params, new WantMoneyCallback(this, taskId, position));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The session user is read first because requestTask needs its id and uuid.
		user = UserSession.load(getActivity()).user;
		rootView = inflater.inflate(R.layout.want_money, container, false);
		listView = (ListView) rootView.findViewById(R.id.course_listView);
		courses = new ArrayList<Course>();
		itemListener = new CourseItemListener(this);
		courseAdapter = new CourseAdapter(courses, getActivity(),itemListener);
		params = new HashMap<String, String>();
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.wantmoney_body, null);
		
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(header);
		listView.setAdapter(courseAdapter);
		shareData = new ShareData();
		clickListener = new WantMoneyClickListener(this);
		shareDialog = new ShareDialog(getActivity(),shareData,clickListener);
		loadingDialog = LoadingDialog.create(getActivity());
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the list is requested again each time the screen comes back.
		requestTask(params, "TQ003", 0);
	}

			
}
