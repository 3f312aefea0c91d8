/*
 * Shows closed orders in a pull-to-refresh list with paging. The subclass inflates rootView first
 * and then calls the base onCreateView, which runs initViews and initListeners against that view.
 * onStart clears the list and loads page 1, pull-down does the same, and the scroll listener asks
 * for page + 1 when the bottom is visible. lastPageSize and page are the shared paging state those
 * listeners read.
 */
package com.rennonix.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.OrderSimpleAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.Order;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;
import com.steven.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 已关闭的订单 (TQ006 orderstate 6), 下拉刷新, 滚到底部取下一页 */
public class CloseOrderFragment extends OrderFragment {

	private View rootView;
	private ListView listView;
	PullToRefreshListView refreshListView;
	List<Order> orders;
	BaseAdapter adapter;
	LoadingDialog loadingDialog;
	int page;
	int lastPageSize;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_basic, container, false);
		rootView.setBackgroundColor(Color.WHITE);
		// rootView must exist before this call because initViews looks up its widgets; the base
		// returns null, so rootView is returned here instead.
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	/** 取第 page 页; 上一页为空时不再往后取 */
	final void loadOrders(int page) {
		loadingDialog.show();
		this.page = page;
		// Reset before the request so CloseOrderScrollListener, which needs lastPageSize > 0,
		// stops asking for more until it is set again.
		lastPageSize = 0;
		User user = UserSession.load(getActivity()).user;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uuid", user.getUuid());
		params.put("userid", user.getUserid());
		params.put("orderstate", "6");
		params.put("page", page + "");
		HttpRequest.send(getActivity(), "http://h5.campus.example/index.php/App/RequestInterface/send/taskid/TQ006",
				params, new CloseOrderCallback(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs every time the fragment starts, so coming back to this screen always reloads from
		// page 1 instead of appending.
		orders.clear();
		loadOrders(1);
	}

	@Override
	public final void initViews() {
		loadingDialog = LoadingDialog.create(getActivity());
		orders = new ArrayList<Order>();
		adapter = new OrderSimpleAdapter(orders, getActivity());
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.activity_order_basic_pull);
		listView = refreshListView.getRefreshableView();
		TextView empty = (TextView) rootView.findViewById(R.id.activity_order_basic_empty);
		empty.setText("你还没有关闭订单");
		// The empty view is shown whenever the adapter has no orders, including while the first
		// page is loading.
		listView.setEmptyView(empty);
		listView.setAdapter(adapter);
	}

	@Override
	public final void initListeners() {
		listView.setOnItemClickListener(new CloseOrderItemClickListener(this));
		listView.setOnScrollListener(new CloseOrderScrollListener(this));
		refreshListView.setOnRefreshListener(new CloseOrderRefreshListener(this));
	}
}
