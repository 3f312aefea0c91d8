/*
 * Shows the user's money screen as a pinned-header expandable list. The first three groups are
 * always the account balance, the prepaid balance and an auto-withdrawal heading, followed by one
 * group per withdrawal record. loadData posts the session user's uuid and userid with a callback,
 * then looks up the views and creates the adapter and the group and child lists. setupViews fills
 * the list once from an empty IncomeMoney and wires the listeners. populateData rebuilds groups
 * and the parallel childItems, which the pinned header and group clicks read by position; tapping
 * a record group opens its withdrawal state screen.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.model.Autowithdraw;
import com.rennonix.model.DrawCash;
import com.rennonix.model.ExpandableListItem;
import com.rennonix.model.IncomeMoney;
import com.rennonix.model.Prepay;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.ViewUtil;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.OnGiveUpTouchEventListener;
import com.rennonix.view.OnHeaderUpdateListener;
import com.rennonix.view.PinnedHeaderExpandableListView;
import com.rennonix.view.StickyLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyMoneyActivity extends BaseActivity implements
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, OnHeaderUpdateListener,
		OnGiveUpTouchEventListener {
	
	

	private TextView titleView;//标题
	private TextView rightTitleView;
	private TextView emptyTipView;//无自动提现信息
	private Button transactionButton;//交易记录
	private Button bankCardButton;//绑定银行卡
	private Button footerButton;

	private PinnedHeaderExpandableListView listView;
	private StickyLayout stickyLayout;

	/**
	 * Group objects by list position: ExpandableListItem totals at 0 and 1, an Autowithdraw at 2,
	 * then the withdrawal records. updateGroupView and onGroupClick cast by these positions, so
	 * the order must stay.
	 */
	ArrayList<Object> groups;
	
	
	/**
	 * Holds one child list per group at the same index as groups.
	 */
	ArrayList<List<ExpandableListItem>> childItems;

	MoneyListAdapter adapter;
	
	private User user;
	
	String isBindBankCard;//绑定银行卡
	
	LoadingDialog loadingDialog;
	
	
	/**状态*/
	private final int groupTypeBalance=0x0001;
	private final int groupTypePrestore=0x0002;
	private final int groupTypeDrawCash=0x0003;
	private final int groupTypeWithdraw=0x0004;
	private final int groupTypeExpended=0x0005;
	
	
	/**
	 * Built with the activity object itself and shared by the header title, nav, bank-card and
	 * footer buttons wired in setupViews.
	 */
	private BaseClickListener clickListener=new MyMoneyClickListener(this,this);
	
	

	/**
	 * 格式化金额
	 */
	private static String formatMoney(float money) {
		// A zero amount skips the formatter; any other value gets exactly two decimals, e.g. 12.5
		// becomes "12.50" and 3 becomes "3.00".
		String amountText;
		if (money == 0) {
			amountText = "0.00";
		} else {
			DecimalFormat df = new DecimalFormat("0.00");
			amountText = df.format(money);
		}
		return amountText;
	}
	
	/**
	 * 填充分组和子项数据
	 */
	void populateData(IncomeMoney incomeMoney) {
		// A null model still gives the three fixed groups, with "0.00" totals and the empty tip
		// shown.
		if (incomeMoney != null) {
			groups.clear();
			
			List<DrawCash> drawCashs = incomeMoney.getNoDrawCash();
			// The balance is the sum of the not-yet-withdrawn amounts, e.g. "10.5", "" and "4"
			// give 14.5, shown as "14.50".
			float totalAccount = 0;
			if (drawCashs != null) {
				for (int i = 0; i < drawCashs.size(); i++) {
					String money = drawCashs.get(i).getMoneyTotal();
					// An entry with no amount is skipped and the later entries are still added. A
					// non-numeric amount throws NumberFormatException.
					if (money == null || money.length() == 0) {
						continue;
					}
					totalAccount += Float.parseFloat(money);
				}
			}

			ExpandableListItem item = new ExpandableListItem("账户余额（元）",
					formatMoney(totalAccount));
			groups.add(item);
			List<Prepay> prepays = incomeMoney.getPrestore();
			// Uses the same summing rule as the balance, applied to the prepaid entries.
			float totalPrestore = 0;
			if (prepays != null) {
				for (int i = 0; i < prepays.size(); i++) {
					String money = prepays.get(i).getMoneyTotal();
					if (money == null || money.length() == 0) {
						continue;
					}
					totalPrestore += Float.parseFloat(money);
				}
			}
			///预存余额
			groups.add(new ExpandableListItem("预存余额",  formatMoney(totalPrestore) + ""));
			///自动提现
			groups.add(new Autowithdraw());
			// The auto-withdraw heading always sits at index 2, so records start at index 3. The
			// footer's empty tip shows only when there are no records.
			if (incomeMoney.getDrawCashDetail() != null	&& incomeMoney.getDrawCashDetail().size() > 0) {
				emptyTipView.setVisibility(View.GONE);
				//提现加入
				for (int i = 0; i < incomeMoney.getDrawCashDetail().size(); ++i) {
					groups.add(incomeMoney.getDrawCashDetail().get(i));
				}
			} else {
				emptyTipView.setVisibility(View.VISIBLE);
			}
		}else{
			
			float f=0.0f;
			groups.add(new ExpandableListItem("账户余额（元）", formatMoney(f)));		
			groups.add(new ExpandableListItem("预存余额",  formatMoney(f) + ""));
			groups.add(new Autowithdraw());
			emptyTipView.setVisibility(View.VISIBLE);
			
		}

		// Rebuilt after groups so that every group index has a child list.
		childItems.clear();
		for (int i = 0; i < groups.size(); ++i) {
			ArrayList<ExpandableListItem> items;
			// Group 0 lists each not-yet-withdrawn entry by its type name and raw amount string,
			// without formatting.
			if (i == 0) {
				items = new ArrayList<ExpandableListItem>();
				List<DrawCash> drawCashs=null;
				switch (i) {
				case 0:
					drawCashs = incomeMoney.getNoDrawCash();
					break;
				case 2:
					drawCashs = incomeMoney.getHadDrawCash();
					break;
				case 3:
					drawCashs = incomeMoney.getExpendedTotal();
					break;
				}
				
				// A missing list leaves the group with no children.
				if(drawCashs == null){
					drawCashs = new ArrayList<DrawCash>();
				}
				for (int k = 0; k < drawCashs.size(); ++k) {
					DrawCash drawCash = drawCashs.get(k);
					String money = drawCash.getMoneyTotal();
					String name=drawCash.getMoneyTypeName();
					items.add(new ExpandableListItem(name, money + ""));
				}
				
				
			} else if (i == 1) {
				// Group 1 lists each prepaid entry under its student name with its raw amount.
				items = new ArrayList<ExpandableListItem>();

				ArrayList<Prepay> prepays = (ArrayList<Prepay>) incomeMoney
						.getPrestore();
				if (prepays != null) {
					for (int i1 = 0; i1 < prepays.size(); ++i1) {
						Prepay prepay = prepays.get(i1);
						items.add(new ExpandableListItem(prepay.getStuName(),
								prepay.getMoneyTotal() + ""));
					}
				}
			} else {
				// The auto-withdraw heading and every record group get an empty child list.
				items = new ArrayList<ExpandableListItem>();
			}

			childItems.add(items);
		}

	}
	

	@Override
	public final void loadData() {
		// Shows a loading dialog, then posts the session user's uuid and userid with request type
		// "a". MyMoneyDataCallback receives this activity to handle the reply.
		loadingDialog = LoadingDialog.create(this);
		loadingDialog.show();

		HashMap<String, String> params = new HashMap<String, String>();
		UserSession userSession = UserSession.load(this);
		user = userSession.user;
		// user stays in a field because onStart reads its bank-card flag.
		String uuid = user.getUuid();
		String userid = user.getUserid();

		params.put("uuid", uuid);
		params.put("userid", userid);
		params.put("requesttype", "a");
		HttpRequest.post(this, "https://h5.example/index.php/App/RequestInterface/send/taskid/TQ010", params,
				new MyMoneyDataCallback(this));
		
	
		titleView = (TextView) findViewById(R.id.custom_header_title);
		rightTitleView = (TextView) findViewById(R.id.custom_header_right_title);
		transactionButton = (Button) findViewById(R.id.custom_header_nav_btn);//交易记录
		bankCardButton = (Button) findViewById(R.id.my_money_bank_card_btn);//绑定银行卡
		listView = (PinnedHeaderExpandableListView) findViewById(R.id.my_money_list);
		stickyLayout = (StickyLayout) findViewById(R.id.my_money_sticky_layout);

		// groups and childItems are created here, after the request is sent; populateData clears
		// and fills both and needs them to exist.
		adapter = new MoneyListAdapter(this, this);
		groups = new ArrayList<Object>();
		childItems = new ArrayList<List<ExpandableListItem>>();

		// Inflated without a parent. The footer carries the recharge button and the
		// empty-withdrawal tip that populateData toggles.
		View footerView = LayoutInflater.from(this).inflate(
				R.layout.view_my_money_footer, null);
		footerButton = (Button) footerView.findViewById(R.id.my_money_recharge_btn);
		emptyTipView = (TextView) footerView.findViewById(R.id.autowithdraw_empty_tip);//无自动提现信息
		
		// Added before setAdapter, which older list views require for footer views.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
	
		
	}

	@Override
	public final void updateGroupView(View view, int position) {
		
		// Fills the pinned header for the group at position. The header view is reused, so the
		// background and texts are cleared first.
		LinearLayout groupLayout = (LinearLayout) view.findViewById(R.id.my_money_group_layout);
		TextView nameView = (TextView) view.findViewById(R.id.my_money_group_name);
		TextView numView = (TextView) view.findViewById(R.id.my_money_group_num);
		view.findViewById(R.id.my_money_group_state);
		
		
		groupLayout.setBackgroundColor(Color.parseColor("#00000000"));
		nameView.setText("");
		numView.setText("");

		// Only the prepaid group and the record groups show content; positions 0 and 2 leave the
		// header blank.
		if (position == 1) {
			groupLayout.setBackgroundResource(R.drawable.money_plus_button_selector);
			ExpandableListItem item = (ExpandableListItem) adapter.getGroup(position);
			nameView.setText(item.getName() + "");
			numView.setText(item.getNum());

		} else if (position > 2) {

			groupLayout.setBackgroundResource(R.drawable.money_plus_button_selector);
			// Positions above 2 are withdrawal records, read as Autowithdraw.
			Autowithdraw autowithdraw = (Autowithdraw) adapter.getGroup(position);
			nameView.setText(autowithdraw.getBankName() + "");
			numView.setText(autowithdraw.getDrawCashMoney());
		}

		
	}

	@Override
	public final void setupViews() {

		// Fills the list from an empty model so the fixed groups exist before any response data
		// arrives.
		populateData(new IncomeMoney());
		//标题
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		titleView.setText("账户查询");
		
		//交易记录
		transactionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		transactionButton.setText("交易记录");
		rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);	
		transactionButton.setTextColor(Color.parseColor("#ffffff"));
		transactionButton.setOnClickListener(clickListener);
		rightTitleView.setOnClickListener(clickListener);
		// This activity handles header updates and child and group clicks itself.
		listView.setOnHeaderUpdateListener(this);
		listView.setOnChildClickListener(this);
		listView.setOnGroupClickListener(this);
		
		// The sticky layout asks isListAtTop through this listener.
		stickyLayout.setOnGiveUpTouchEventListener(this);
		
		bankCardButton.setOnClickListener(clickListener);
		footerButton.setOnClickListener(clickListener);
	}

	@Override
	public final boolean isListAtTop() {
		// Returns true only when a first visible row exists and its top is not above the list's
		// top; an empty list gives false.
		View topChild = listView.getChildAt(0);
		return (topChild != null && topChild.getTop() >= 0);
	}

	@Override
	public final View createHeaderView() {

		ViewGroup header = (ViewGroup) getLayoutInflater().inflate(
				R.layout.view_expandable_list_header, null);

		// Converts 45 dp to pixels; AbsListView params are used because the header is laid out
		// like a list row.
		int px = ViewUtil.dipToPx(this, 45);

		header.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, px));

		return header;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Returning false leaves child clicks to the list's default handling.
		return false;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate, so view lookups from then on find its views.
		setContentView(R.layout.activity_my_money);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

		// Positions above 2 are records. Each one is passed under the "widthdraw" key, which
		// MyMoneyWithdrawStateActivity reads. Returning false keeps the list's own expand and
		// collapse.
		if (groupPosition > 2) {
			Intent intent = new Intent(this, MyMoneyWithdrawStateActivity.class);
			intent.putExtra("widthdraw", (Autowithdraw)(groups.get(groupPosition)));
			startActivity(intent);
		}

		return false;
	}
	
	
	

	@Override
	protected void onStart() {
		super.onStart();
		// Uses the user set in loadData. A positive numeric flag relabels the bank-card button; a
		// null or empty flag leaves the label, and a non-numeric flag throws
		// NumberFormatException.
		isBindBankCard=user.getIsBindBankCard();
		if(isBindBankCard!=null&&isBindBankCard.length()>0){
			if(Integer.parseInt(isBindBankCard)>0){
				bankCardButton.setText("我的银行卡");	
			}
		}
	}

}
