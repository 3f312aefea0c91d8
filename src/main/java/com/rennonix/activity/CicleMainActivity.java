/*
 * Circle home screen. It hosts the campus feed fragment and lists circles and friends from the
 * local CicleDao. Both lists are rebuilt in every onResume, so changes made on other screens show
 * on return. cicles holds joined circles followed by recommended ones; CicleItemClickListener
 * reads it by row position.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.fragment.CicleXiaoYouQuanFragment;
import com.rennonix.imdb.CicleDao;
import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleFriendBean;

import java.util.List;

/**
 * 圈子首页: 校友圈动态, 我的圈子(其后是推荐的圈子), 我的好友 (本地库)
 */
public class CicleMainActivity extends BaseActivity {
	List<CicleBean> cicles;
	ListView cicleList;
	ListView friendList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cicle_main);
		super.onCreate(savedInstanceState);
		// Only on first creation; after recreation the fragment manager restores the earlier
		// fragment, so it is not added twice.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.add(R.id.cicle_feed_container, new CicleXiaoYouQuanFragment()).commit();
	}

	@Override
	public void initViews() {
		cicleList = (ListView) findViewById(R.id.cicle_list);
		friendList = (ListView) findViewById(R.id.cicle_friend_list);
	}

	@Override
	public void initListeners() {
		CicleMainClickListener listener = new CicleMainClickListener(this, this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		findViewById(R.id.cicle_my_dynamic_button).setOnClickListener(listener);
		findViewById(R.id.cicle_collect_dynamic_button).setOnClickListener(listener);
		cicleList.setOnItemClickListener(new CicleItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		CicleDao dao = new CicleDao(this);
		cicles = dao.selectCicles();
		// Number of joined circles. It marks where recommended circles start in the merged list.
		int joined = cicles.size();
		cicles.addAll(dao.selectRecommendCicles());
		String[] names = new String[cicles.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = cicles.get(i).getGroupNickName() + (i < joined ? "" : "（" + cicles.get(i).getGroupNumbers() + "人）");
		cicleList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		// Friends are not kept in a field, and their list has no click listener.
		List<CicleFriendBean> friends = dao.selectFriends();
		names = new String[friends.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = friends.get(i).getNickName();
		friendList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
}
