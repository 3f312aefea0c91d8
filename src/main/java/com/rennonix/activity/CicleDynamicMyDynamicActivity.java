/*
 * Shows the user's own dynamics, type 2. loadData reads cached rows of type() and wraps that same
 * list in an ArrayAdapter, so changing dynamics and notifying the adapter updates the screen.
 * initListeners attaches the handler and list listeners, then calls load to get server data.
 * mergeUpdates folds a server batch into the list and the cache. Subclasses change type() and
 * supply their own listeners and callbacks.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.fragment.CicleXiaoYouQuanFragment;
import com.rennonix.imdb.DynamicDao;
import com.rennonix.model.DynamicBean;
import com.rennonix.net.ResultCallback;
import com.steven.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 我的动态 (type 2): 先显示本地缓存, 再向服务器取; 下拉取新的, 滑到底取更早的
 */
public class CicleDynamicMyDynamicActivity extends BaseActivity {
	List<DynamicBean> dynamics;
	ArrayAdapter<DynamicBean> adapter;
	PullToRefreshListView refreshListView;
	Handler handler;
	DynamicDao dynamicDao;
	String userId;
	boolean atBottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cicle_dynamic_list);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Called from loadData during BaseActivity.onCreate, before subclass setup, so overrides must
	 * return a constant.
	 */
	int type() {
		return 2;
	}

	@Override
	public void loadData() {
		userId = UserSession.load(this).user.getUserid();
		dynamicDao = new DynamicDao(this);
		dynamics = dynamicDao.selectDynamicList(type(), null);
		// Found here rather than in initViews; loadData runs right after initViews, so the layout
		// is already set.
		refreshListView = (PullToRefreshListView) findViewById(R.id.dynamic_refresh_list);
		adapter = new ArrayAdapter<DynamicBean>(this, android.R.layout.simple_list_item_1, dynamics);
		refreshListView.getRefreshableView().setAdapter(adapter);
	}

	@Override
	public void initListeners() {
		((TextView) findViewById(R.id.dynamic_title_text)).setText("我的动态");
		handler = new MyDynamicHandler(this);
		findViewById(R.id.title_back_button).setOnClickListener(new MyDynamicFinishListener(this));
		refreshListView.setOnRefreshListener(new MyDynamicRefreshListener(this));
		refreshListView.getRefreshableView().setOnScrollListener(new MyDynamicScrollListener(this));
		refreshListView.getRefreshableView().setOnItemClickListener(new MyDynamicItemClickListener(this));
		load(new MyDynamicPagedCallback(this), new MyDynamicInsertCallback(this));
	}

	/** 有缓存时同步缓存的时间段 (op 3), 否则取最新一页 (op 1) */
	void load(ResultCallback paged, ResultCallback insert) {
		// With a cache, op 3 is sent with times[1] then times[0] to the paged callback. With none,
		// op 1 is sent with times[0] for both to the insert callback.
		String[] times = CicleXiaoYouQuanFragment.getDynamicTimes(dynamics);
		if (dynamics.size() > 0)
			CicleXiaoYouQuanFragment.loadDynamics(this, paged, 3, times[1], times[0], type(), userId);
		else
			CicleXiaoYouQuanFragment.loadDynamics(this, insert, 1, times[0], times[0], type(), userId);
	}

	/** 服务器返回的更新替换已显示的同一条, 没有的按顺序追加; 都写入缓存 */
	static void mergeUpdates(CicleDynamicMyDynamicActivity activity, List updates, List dynamics) {
		// The whole batch is written to the cache before the in-memory merge.
		activity.dynamicDao.insertDynamicList(updates);
		for (Object o : updates) {
			DynamicBean update = (DynamicBean) o;
			int i = 0;
			// Linear search by dynamicId. For example, shown ids [a, b] with updates [b', c]
			// become [a, b', c].
			while (i < dynamics.size() && !((DynamicBean) dynamics.get(i)).getDynamicId().equals(update.getDynamicId()))
				i++;
			// A replacement keeps the row's position; new items go to the end in batch order.
			if (i < dynamics.size())
				dynamics.set(i, update);
			else
				dynamics.add(update);
		}
	}
}
