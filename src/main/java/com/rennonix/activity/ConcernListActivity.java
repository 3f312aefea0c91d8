/*
 * Lists the people the user follows. setupViews binds an ArrayAdapter over collects and requests
 * TQ232 with the session's user id and uuid, and the callback appends the returned entries. The
 * add button opens the add screen, and its result is inserted at the top.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.model.Collect;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我关注的人; 右上角添加关注
 */
public class ConcernListActivity extends BaseActivity {
	final List<Collect> collects = new ArrayList<Collect>();
	ArrayAdapter<Collect> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_concern_list);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initListeners() {
		ConcernListClickListener listener = new ConcernListClickListener(this, this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		findViewById(R.id.title_right_button).setOnClickListener(listener);
	}

	@Override
	public void setupViews() {
		// ArrayAdapter with simple_list_item_1 shows each Collect's toString(). It wraps collects
		// itself, so changes to the list appear after notifyDataSetChanged.
		adapter = new ArrayAdapter<Collect>(this, android.R.layout.simple_list_item_1, collects);
		((ListView) findViewById(R.id.concern_list)).setAdapter(adapter);
		User user = UserSession.load(this).user;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", user.getUserid());
		params.put("uuid", user.getUuid());
		HttpRequest.send(this, "http://h5.app.example/index.php/App/RequestInterface/send/taskid/TQ232", params,
				new ConcernListCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the add-concern screen started by ConcernListClickListener. Its data must
		// carry a "collect" extra, and that entry goes first in the list.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			collects.add(0, (Collect) data.getSerializableExtra("collect"));
			adapter.notifyDataSetChanged();
		}
	}
}
