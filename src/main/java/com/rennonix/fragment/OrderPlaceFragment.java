/*
 * Lists the user's orders with state "1" in a pull-to-refresh list, with a non-selectable tip
 * header and an empty-view message. loadOrders records the page and posts it with the user's ids
 * to the server, and OrderLoadCallback handles the reply. onStart clears the list and reloads page
 * 1 each time the fragment starts. Views, the dialog and the order list come from initViews, so
 * they must exist before onStart or loadOrders run. Analytics page timing starts in onResume and
 * ends in onPause under the same page name.
 */
package com.rennonix.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.steven.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.rennonix.R;
import com.rennonix.adapter.OrderSimpleAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.model.Order;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderPlaceFragment extends OrderFragment {
    private View rootView;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;

    PullToRefreshListView refreshView;
    List<Order> orders;
    OrderSimpleAdapter orderAdapter;
    LoadingDialog loadingDialog;
    int currentPage;
    boolean hasMore;
    /**
     * Starts at -1, a position no list row has.
     */
    int selectedPosition;

    public OrderPlaceFragment() {
        selectedPosition = -1;
        this.itemClickListener = new OrderPlaceItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_basic, container, false);
        rootView.setBackgroundColor(Color.WHITE);
        // rootView is assigned before the base onCreateView is called, so it is already set for
        // anything that base call runs.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    final void loadOrders(int pageNumber) {
        // loadingDialog is created in initViews, so this call needs initViews to have run.
        loadingDialog.show();
        // Stored before sending, so the callback and listeners can read which page was requested.
        this.currentPage = pageNumber;
        HashMap<String, String> orderplaceParams = new HashMap<>();
        User user = UserSession.load(getActivity()).user;
        orderplaceParams.put("orderstate", "1");
        String page = this.currentPage + "";
        orderplaceParams.put("page", page);
        String uuid = user.getUuid();
        orderplaceParams.put("uuid", uuid);
        String userid = user.getUserid();
        orderplaceParams.put("userid", userid);
        HttpRequest.send(this.getActivity(), "http://h5.campus.example/index.php/App/RequestInterface/send/taskid/TQ006",
                orderplaceParams, new OrderLoadCallback(this));
    }

    @Override
    public void onStart() {
        // Clearing before reloading page 1 keeps rows from an earlier visit from being shown
        // twice.
        this.orders.clear();
        this.loadOrders(1);
        super.onStart();
    }

    @Override
    public final void initViews() {
        this.loadingDialog = LoadingDialog.create(getActivity());
        this.orders = new ArrayList<>();
        this.orderAdapter = new OrderSimpleAdapter(this.orders, getActivity());
        this.refreshView = (PullToRefreshListView) this.rootView.findViewById(R.id.activity_order_basic_pull);
        this.listView = this.refreshView.getRefreshableView();
        TextView empty = (TextView) this.rootView.findViewById(R.id.activity_order_basic_empty);
        empty.setText("你还没有下单订单");
        this.listView.setEmptyView(empty);

        TextView tip = new TextView(getActivity());
        tip.setText("*下单后,24小时未付款订单将自动关闭");
        tip.setTextColor(Color.parseColor("#fc5415"));
        tip.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Added before setAdapter with isSelectable false. Row positions reported to the item
        // click listener include this header.
        listView.addHeaderView(tip, null, false);

        this.listView.setAdapter(this.orderAdapter);

        this.listView.setOnScrollListener(new OrderScrollListener(this));
    }

    @Override
    public final void initListeners() {
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.refreshView.setOnRefreshListener(new OrderRefreshListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the two calls pair
        // up.
        MobclickAgent.onPageEnd("OrderPlaceFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderPlaceFragment");
    }

}
