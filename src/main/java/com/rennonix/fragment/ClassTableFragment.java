/*
 * Shows this week's timetable as a list sorted by time and lets the user edit one entry.
 * onCreateView wires the adapter, handlers and loading dialog before calling load, which sends the
 * week's Monday to the server with ClassTableCallback. ClassTableHandler delivers a loaded list to
 * showTable on the main thread. A tap records editPosition and opens the editor; onActivityResult
 * writes the edited values back into that entry and re-sorts.
 */
package com.rennonix.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.activity.ClassTableActivity;
import com.rennonix.adapter.ClassTableAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.ClassTable;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 本周课表(TQ005): 按日期和时间排列, 点一条进入编辑.
 */
public class ClassTableFragment extends Fragment {

	Handler tableHandler;
	/**
	 * Taken from the host, so this fragment only works inside ClassTableActivity; any other host
	 * fails the cast.
	 */
	Handler mainHandler;
	/** 2 = 打开时加载(空表时告诉界面), 1 = 编辑后重新加载 */
	int loadMode = 2;
	LoadingDialog loadingDialog;
	final List<ClassTable> tables = new ArrayList<ClassTable>();
	ClassTableAdapter adapter;
	/**
	 * Set by ClassTableItemClickListener before the editor opens and read back in
	 * onActivityResult.
	 */
	int editPosition;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_class_table, container, false);
		ListView listView = (ListView) root.findViewById(R.id.class_table_list);
		adapter = new ClassTableAdapter(tables, getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ClassTableItemClickListener(this));
		tableHandler = new ClassTableHandler(this);
		mainHandler = ((ClassTableActivity) getActivity()).handler;
		loadingDialog = LoadingDialog.create(getActivity());
		load();
		return root;
	}

	public void load() {
		User user = UserSession.load(getActivity()).user;
		// With Monday as first day of the week, setting DAY_OF_WEEK to Monday moves to the Monday
		// on or before today, so a Sunday maps to the Monday six days earlier.
		Calendar monday = Calendar.getInstance();
		monday.setFirstDayOfWeek(Calendar.MONDAY);
		monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		params.put("week", new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(monday.getTime()));
		loadingDialog.show();
		HttpRequest.send(getActivity(), "http://h5.school.example/index.php/App/RequestInterface/send/taskid/TQ005", params,
				new ClassTableCallback(this));
	}

	public void reload() {
		loadMode = 1;
		load();
	}

	void showTable(List<ClassTable> list) {
		// tables is the adapter's backing list, so it is filled in place rather than replaced.
		tables.clear();
		tables.addAll(list);
		Collections.sort(tables, new ClassTableTimeComparator());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The size check protects against a reload having shrunk the list while the editor was
		// open; the request code is not checked.
		if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("time") && editPosition < tables.size()) {
			ClassTable entry = tables.get(editPosition);
			entry.setTimestring(data.getStringExtra("time"));
			if (data.hasExtra("stuname")) {
				entry.setClassTableStuName(data.getStringExtra("stuname"));
			}
			entry.setDuration(data.getStringExtra("druation"));
			entry.setKnowledge(data.getStringExtra("knowledge"));
			entry.setNote(data.getStringExtra("note"));
			entry.setImages(data.getStringArrayListExtra("images"));
			// A copy is passed because showTable clears tables before adding; passing tables
			// itself would leave the list empty.
			showTable(new ArrayList<ClassTable>(tables));
		}
	}
}
