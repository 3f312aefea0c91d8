/*
 * Shows transaction records grouped by month in an expandable list and fetches them from the
 * server one page at a time. BaseActivity.onCreate runs initViews before setupViews, so the views
 * exist before the adapter and listeners are attached. setupViews ends by asking for the first
 * page with an empty lastRecordTime. After that, AccountDetailScrollListener calls loadMonths each
 * time the list reaches its end. lastRecordTime and requestedTime together keep the same page from
 * being requested twice, and MonthCheckCallback receives each reply along with the dialog it
 * opened.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.MonthCheckDate;
import com.rennonix.model.Record;
import com.rennonix.model.User;
import com.rennonix.data.UserSession;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 交易记录: 按月分组的账单, 滚到底部时以最后一条的时间取下一页 */
public class AccountDetailActivity extends BaseActivity {

	List<List<Record>> monthRecords = new ArrayList<List<Record>>();
	List<MonthCheckDate> monthDates = new ArrayList<MonthCheckDate>();
	/**
	 * Starts empty, so the first request has no paging time. The scroll listener only asks for
	 * more once this differs from requestedTime.
	 */
	String lastRecordTime = "";
	/** 已请求过的 lastRecordTime, 同一页不重复请求 */
	String requestedTime;
	View emptyView;
	View contentView;
	AccountDetailAdapter monthAdapter;
	ExpandableListView expandableListView;
	private TextView titleView;
	private View backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onCreate, because BaseActivity.onCreate immediately
		// runs initViews, whose findViewById calls need it.
		setContentView(R.layout.activity_account_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.account_detail_title);
		backButton = findViewById(R.id.title_back_button);
		emptyView = findViewById(R.id.account_detail_empty);
		expandableListView = (ExpandableListView) findViewById(R.id.account_detail_list);
		contentView = expandableListView;
	}

	@Override
	public void setupViews() {
		titleView.setText("交易记录");
		backButton.setOnClickListener(new MoneyBackClickListener(this));
		monthAdapter = new AccountDetailAdapter(this);
		expandableListView.setAdapter(monthAdapter);
		expandableListView.setOnChildClickListener(new RecordClickListener(this));
		expandableListView.setOnScrollListener(new AccountDetailScrollListener(this));
		// This must stay the last step, so the adapter and all three listeners are in place before
		// the first reply arrives.
		loadMonths();
	}

	/** 月账单 TQ011, 以上一页最后一条记录的时间分页 */
	void loadMonths() {
		// Recorded before the request goes out. While this page is in flight, lastRecordTime
		// equals requestedTime, so scrolling to the bottom again does not send a duplicate.
		requestedTime = lastRecordTime;
		LoadingDialog dialog = LoadingDialog.create(this);
		dialog.show();
		// Needs a logged-in user in the session; the user's uuid and userid go with every page
		// request.
		User user = UserSession.load(this).user;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uuid", user.getUuid());
		params.put("userid", user.getUserid());
		params.put("lastRecordTime", lastRecordTime);
		HttpRequest.post(this, "http://h5.school-portal.example/index.php/App/RequestInterface/send/taskid/TQ011", params,
				new MonthCheckCallback(this, dialog));
	}
}
