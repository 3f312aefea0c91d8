/*
 * Shows the details of one trade. The trade id comes from the launching intent's "info" extra and
 * is posted with the user's uuid and userid to a server task. A loading dialog is shown and passed
 * to TradeDetailCallback along with this activity. The list adapter is bound to the data list,
 * which starts out empty.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.TradeDetailAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.model.TradeDetail;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 交易详情界面
public class TradeDetailActivity extends BaseActivity {
	private ListView listView;
	private Button btnBack;
	private TextView tvHeader, tvTitle;
	List<TradeDetail> data;
	List<Map<String, String>> infoDatum;
	TradeDetailAdapter adapter;
    private BaseClickListener clickHandler = new TradeDetailClickListener(this, this);
	TextView tvEmpty;
	private String tradeId;
	@Override
	public final void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_main_title);
		tvHeader = (TextView) findViewById(R.id.tv_action_right);
		btnBack = (Button) findViewById(R.id.btn_common_title_back);
		tvEmpty = (TextView) findViewById(R.id.tv_empty_detail_view);
		listView = (ListView) findViewById(R.id.lv_trade_details);
		// tradeId may be null when the intent has no "info" extra; setupViews then leaves it out
		// of the request.
		tradeId = getIntent().getStringExtra("info");
	}
	@Override
	public final void setupViews() {
		tvHeader.setText("交易详情");
		btnBack.setVisibility(View.GONE);
		tvTitle.setOnClickListener(clickHandler);
		data = new ArrayList<TradeDetail>();
		// from and to are parallel arrays: index i pairs a field key with its display label, for
		// example "tradeMoney" with "付款金额".
		String[] from = {
				"tradeMoney",
				"tradeState",
				"tradeTime",
				"tradeMobile",
				"tradeStudentName",
				"tradeOrderId",
				"tradeNo",
				"tradeConfirmNo",
				"tradePayType",
				"tradeType" };
		String[] to = {
				"付款金额",
				"当前状态",
				"付款时间",
				"付款方手机号",
				"学生姓名",
				"订单号",
				"交易流水号",
				"课时确认号",
				"支付方式",
				"交易类型"
		};
		infoDatum = new ArrayList<Map<String,String>>();
		// Each map holds exactly one key-to-label pair, giving ten single-entry maps kept in
		// display order.
		for (int i = 0; i < to.length; i++) {
			Map<String, String> infoData =  new HashMap<String, String>();
			infoData.put(from[i], to[i]);
			infoDatum.add(infoData);
		}
		HashMap<String, String> parms = new HashMap<String, String>();
		User user = UserSession.load(this).user;
		String uuid = user.getUuid();
		String userId = user.getUserid();
		parms.put("uuid", uuid);
		parms.put("userid", userId);
		// The tradeId parameter is sent only when the id is non-null and non-empty.
		if(tradeId!=null&&tradeId.length()>0){
			parms.put("tradeId", tradeId);
		}
		final LoadingDialog dialog = LoadingDialog.create(this);
		dialog.show();
		HttpRequest.post(this, "http://h5.school-portal.example/index.php/App/RequestInterface/send/taskid/TQ224", parms, new TradeDetailCallback(this, dialog));
		// The adapter wraps the same data list instance, so rows appear only after that list is
		// filled and the adapter is told that it changed.
		adapter = new TradeDetailAdapter(this, data);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Sets the layout before super.onCreate, so that initViews can find these views by id.
		setContentView(R.layout.trade_details_layout);
		super.onCreate(savedInstanceState);
	}
}
