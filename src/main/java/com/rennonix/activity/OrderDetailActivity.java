/*
 * Lists one order's periods. setupViews sets the title from the intent and binds a PeriodPage
 * adapter to the periods list. It then posts the order query, and OrderPeriodCallback appends the
 * reply to that same list and notifies the adapter. The loading dialog stays up until that
 * callback closes it.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.PeriodPage;
import com.rennonix.data.UserSession;
import com.rennonix.model.Period;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 一个订单的课时 (OrderActions 打开): 课时确认和评论申请 */
public class OrderDetailActivity extends BaseActivity {

	/**
	 * Shared with the adapter and filled in place by the callback, so the field must keep this one
	 * instance.
	 */
	final List<Period> periods = new ArrayList<Period>();
	PeriodPage adapter;
	LoadingDialog loadingDialog;
	TextView emptyView;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		listView = (ListView) findViewById(R.id.order_detail_list);
		emptyView = (TextView) findViewById(R.id.order_detail_empty);
	}

	@Override
	public void setupViews() {
		((TextView) findViewById(R.id.order_detail_title)).setText(getIntent().getStringExtra("ordername"));
		findViewById(R.id.title_back_button).setOnClickListener(new MoneyBackClickListener(this));
		// ordertype is 1 when the extra is missing.
		adapter = new PeriodPage(this, getIntent().getIntExtra("ordertype", 1), periods);
		listView.setAdapter(adapter);
		// Shown while periods is empty; after a failed query the callback writes the server
		// message into it.
		listView.setEmptyView(emptyView);
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.show();
		User user = UserSession.load(this).user;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uuid", user.getUuid());
		params.put("userid", user.getUserid());
		params.put("orderid", getIntent().getStringExtra("orderid"));
		// The state comes from the "state" extra but is sent as "orderstate".
		params.put("orderstate", getIntent().getStringExtra("state"));
		HttpRequest.post(this, "http://h5.api.example/index.php/App/RequestInterface/send/taskid/TQ008", params,
				new OrderPeriodCallback(this));
	}
}
