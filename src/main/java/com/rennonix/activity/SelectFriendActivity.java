/*
 * Lets the user pick friends, and circles when choiceType is 1, keeping the picks as Mark and
 * CircleMark entries in two lists. The friend fragment gets the "where" extra as its argument. The
 * lists, handler and select-all flag are reachable through getters and fields. showCount refreshes
 * the confirm label and select-all state, and returnMarks sends both lists back and closes.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.rennonix.R;
import com.rennonix.fragment.FriendListFragment;
import com.rennonix.fragment.SelectClricleFragment;
import com.rennonix.model.SelectCircleBean;
import com.rennonix.model.SelectFriendBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择好友(及转发时的圈子). 结果: extra "bundle" 中 "data" 为 ArrayList&lt;Mark&gt;, "circle" 为 ArrayList&lt;CircleMark&gt;.
 * extra: choiceType (0 选人, 1 转发), where (好友表条件).
 */
public class SelectFriendActivity extends BaseActivity {

	/**
	 * One picked friend: its group and child position in the list plus its data; Serializable so
	 * the list can be put with putSerializable.
	 */
	public static class Mark implements Serializable {
		public int groupPosition;
		public int childPosiition;
		public SelectFriendBean data;
	}

	/**
	 * The same for one picked circle.
	 */
	public static class CircleMark implements Serializable {
		public int groupPosition;
		public int childPosiition;
		public SelectCircleBean circleData;
	}

	/**
	 * Live lists handed out by the getters and sent as they are by returnMarks, so picks must go
	 * into these instances.
	 */
	final ArrayList<Mark> friendMarks = new ArrayList<Mark>();
	final ArrayList<CircleMark> circleMarks = new ArrayList<CircleMark>();
	final Handler selectHandler = new FriendSelectHandler(this);
	FriendListFragment friendFragment;
	Button selectAllButton;
	Button confirmButton;
	/**
	 * Select-all toggle, flipped by the click listener and shown on the button by showCount.
	 */
	boolean allSelected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_friend);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		selectAllButton = (Button) findViewById(R.id.select_all_button);
		confirmButton = (Button) findViewById(R.id.title_right_button);
		friendFragment = new FriendListFragment();
		Bundle args = new Bundle();
		args.putString("where", getIntent().getStringExtra("where"));
		friendFragment.setArguments(args);
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.friend_list_container, friendFragment);
		// The circle list is added only in forward mode, choiceType 1; the default 0 shows friends
		// only.
		if (getIntent().getIntExtra("choiceType", 0) == 1) {
			transaction.add(R.id.circle_list_container, new SelectClricleFragment());
		}
		transaction.commit();
	}

	@Override
	public void initListeners() {
		SelectFriendClickListener listener = new SelectFriendClickListener(this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		selectAllButton.setOnClickListener(listener);
		confirmButton.setOnClickListener(listener);
	}

	public List<Mark> getSelectedFriendMarks() {
		return friendMarks;
	}

	public List<CircleMark> getSelectedMarks() {
		return circleMarks;
	}

	public Handler getSelectHandler() {
		return selectHandler;
	}

	void returnMarks() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", friendMarks);
		bundle.putSerializable("circle", circleMarks);
		// Both lists travel inside one bundle extra.
		setResult(RESULT_OK, new Intent().putExtra("bundle", bundle));
		finish();
	}

	void showCount() {
		// Friends and circles count together: two friends and one circle give the OK label
		// followed by "(3)".
		confirmButton.setText(getString(R.string.chat_ok) + "(" + (friendMarks.size() + circleMarks.size()) + ")");
		selectAllButton.setSelected(allSelected);
	}
}
