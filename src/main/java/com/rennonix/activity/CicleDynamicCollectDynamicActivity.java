/*
 * Collected dynamics: the my-dynamics screen with type 3. initListeners is fully replaced without
 * calling super, so only the collect handler and the back, refresh and scroll listeners are
 * attached; no item click listener is set.
 */
package com.rennonix.activity;

import android.widget.TextView;

import com.rennonix.R;

/**
 * 收藏的动态 (type 3), 同我的动态
 */
public class CicleDynamicCollectDynamicActivity extends CicleDynamicMyDynamicActivity {

	@Override
	int type() {
		// Used both by the cache query in loadData and by load, so cache and server agree on the
		// type.
		return 3;
	}

	@Override
	public void initListeners() {
		((TextView) findViewById(R.id.dynamic_title_text)).setText("我的收藏");
		handler = new CollectDynamicHandler(this);
		findViewById(R.id.title_back_button).setOnClickListener(new CollectDynamicFinishListener(this));
		refreshListView.setOnRefreshListener(new CollectDynamicRefreshListener(this));
		refreshListView.getRefreshableView().setOnScrollListener(new CollectDynamicScrollListener(this));
		load(new CollectDynamicPagedCallback(this), new CollectDynamicInsertCallback(this));
	}
}
