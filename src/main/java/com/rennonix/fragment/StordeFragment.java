/*
 * Lists the session user's orders with orderstate 2, one page at a time from task TQ006. A row's
 * order can be updated through TU066, using actiontype 3 for type-2 orders and 1 otherwise, or
 * closed through TQ007. initViews reads the session user and builds the list, adapter and popup.
 * initListeners attaches the long-click, item-click, popup, refresh and scroll listeners, all
 * built around this fragment. onStart clears the list and reloads page 1 each time the fragment
 * starts.
 */
package com.rennonix.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.steven.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.rennonix.R;
import com.rennonix.adapter.OrderListAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.Order;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StordeFragment extends OrderFragment {
	
	public StordeFragment() {}
	
	/**
	 * These package-private fields are left open to the listener and callback classes, which are
	 * all constructed with this fragment.
	 */
	int maxPage;
	List<Order> orders;
	
	int page;
	boolean loading;
	private User user;
	String uuid;
	String userId;
	
	/**
	 * Starts at -1, below any valid row index.
	 */
	int selectedPosition = -1;
	LoadingDialog loadingDialog;
	OrderListAdapter orderAdapter;
	
	final void loadPage(int page) {
		// The dialog is shown before the request goes out; the callback built with this fragment
		// holds the reference needed to act on the reply.
		loadingDialog.show();
		// The requested page is recorded on the fragment before the request is sent.
		this.page = page;
		HashMap<String,String> param;
		param = new HashMap<String,String>();
		param.put("uuid", uuid);
		param.put("userid", userId);
		param.put("page", page + "");
		// The fixed orderstate "2" limits this screen to orders in that state.
		param.put("orderstate", "2");
		HttpRequest.sendRequest(getActivity(), "http://h5.service.example/index.php/App/RequestInterface/send/taskid/TQ006", param, new OrderPageCallback(this));
	}
	
	static void updateOrder(StordeFragment fragment, Order order) {
		fragment.loadingDialog.show();
		if (order != null) {
			String orderId = order.getOrderId();
			HashMap<String,String> params = new HashMap<String,String>();
			// For example, an order of type "2" is sent with actiontype "3", and one of type "1"
			// with actiontype "1".
			if (order.getOrderType().equals("2")) {
				params.put("actiontype", "3");
			} else {
				params.put("actiontype", "1");
			}
			params.put("uuid", fragment.uuid);
			params.put("userid", fragment.userId);
			params.put("orderid", orderId);
			// Appending "" turns the course id into a string whatever its declared type.
			params.put("courseid", order.getCourseId() + "");
			// The order id is handed to the callback so the reply can be matched to the order it
			// was about.
			HttpRequest.sendRequest(fragment.getActivity(), "http://h5.service.example/index.php/App/RequestInterface/send/taskid/TU066", params, new OrderActionCallback(fragment, orderId));
		}
	}
	
	static void closeOrder(StordeFragment fragment, Order order) {
		fragment.loadingDialog.show();
		if (order != null) {
			HashMap<String,String> params = new HashMap<String,String>();
			params.put("orderid", order.getOrderId());
			params.put("userid", fragment.userId);
			params.put("uuid", fragment.uuid);
			HttpRequest.sendRequest(fragment.getActivity(), "http://h5.service.example/index.php/App/RequestInterface/send/taskid/TQ007", params, new OrderCancelCallback(fragment));
		}
	}
	
	PullToRefreshListView refreshLayout;
	private ListView listView;
	private TextView cancelText;
	TextView confirmText;
	PopupWindow popupWindow;
	private AdapterView.OnItemLongClickListener longClickListener = new OrderLongClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);
	private PopupClickListener popupClickListener;
	private View rootView;
	private View popupView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.store_fragment, container, false);
		// rootView is inflated before the superclass call, so it is already set by the time that
		// call runs.
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}
	
	@Override
	public final void initViews() {
		loadingDialog = LoadingDialog.create(getActivity());
		user = UserSession.load(getActivity()).user;
		uuid = user.getUuid();
		userId = user.getUserid();
		orders = new ArrayList<Order>();
		orderAdapter = new OrderListAdapter(orders, getActivity());
		refreshLayout = (PullToRefreshListView) rootView.findViewById(R.id.listView);
		listView = refreshLayout.getRefreshableView();

		TextView emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		emptyView.setText("您还没有交易订单");
		listView.setEmptyView(emptyView);

		// A fully transparent cache hint keeps the list from flashing a solid background while it
		// scrolls.
		listView.setCacheColorHint(Color.parseColor("#00ffffff"));
		listView.setAdapter(orderAdapter);

		popupView = LayoutInflater.from(getActivity()).inflate(R.layout.store_popup_dialog, null);
		cancelText = (TextView) popupView.findViewById(R.id.cancel_text_view);
		confirmText = (TextView) popupView.findViewById(R.id.update_text_view);
		
		// A full-screen popup; the transparent background is set along with outside-touchable so
		// that taps outside it can close it.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);

		popupClickListener = new PopupClickListener(this, getActivity());
		
		// The update option starts hidden; confirmText is package-visible so other classes can
		// show it.
		confirmText.setVisibility(View.GONE);
	}
	
	@Override
	public final void initListeners() {
		listView.setOnItemLongClickListener(longClickListener);
		listView.setOnItemClickListener(itemClickListener);
		popupView.setOnClickListener(popupClickListener);
		cancelText.setOnClickListener(popupClickListener);
		confirmText.setOnClickListener(popupClickListener);
		refreshLayout.setOnRefreshListener(new TradeOrderRefreshListener(this));
		listView.setOnScrollListener(new TradeOrderScrollListener(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The analytics page end is paired with the page start in onResume under the same name.
		MobclickAgent.onPageEnd("StordeFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("StordeFragment");
	}

	@Override
	public void onStart() {
		super.onStart();
		// The list is cleared before reloading page 1, so returning to the screen does not stack
		// duplicate rows.
		orders.clear();
		loadPage(1);
	}
	
}
