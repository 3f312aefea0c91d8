/*
 * Shows one auto-withdrawal record passed in the intent under the "widthdraw" key. loadData looks
 * up the views, and setupViews sets the title and hooks the header title and submit button to one
 * click listener. onCreate fills the date, then picks a layout by draw state: state 2 shows the
 * failure text, and any other numeric state hides the submit button and shows the masked holder
 * name and the card tail.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.model.Autowithdraw;
import com.rennonix.model.User;

public class MyMoneyAutowidthdrawActivity extends BaseActivity {

	private TextView titleView;//标题
	private TextView rightTitleView;
	private TextView failReasonTitleView;// 失败原因标题
	private TextView detailView;
	private TextView drawDateView;// 提现日期
	private TextView bankTitleView;
	private TextView bankCardView;// 银行卡号
	private TextView failLabelView;// "失败" 标签

	private Button navButton;
	private Button submitButton;

	private Autowithdraw autowithdraw;

	private LinearLayout failReasonLayout;

	/**
	 * Shared by the header right title and the submit button.
	 */
	private BaseClickListener clickListener = new AutowithdrawClickListener(this, this);
	
	@Override
	public final void loadData() {
		
		rightTitleView = (TextView) findViewById(R.id.custom_header_right_title);
		titleView = (TextView) findViewById(R.id.custom_header_title);
		
		navButton = (Button) findViewById(R.id.custom_header_nav_btn);
		drawDateView = (TextView) findViewById(R.id.autowithdraw_date);// 提现日期
		failReasonTitleView = (TextView) findViewById(R.id.autowithdraw_fail_reason_title);// 失败原因标题
		detailView = (TextView) findViewById(R.id.autowithdraw_fail_reason);
		bankTitleView = (TextView) findViewById(R.id.autowithdraw_bank_title);
		bankCardView = (TextView) findViewById(R.id.autowithdraw_bank_card);// 银行卡号
		submitButton = (Button) findViewById(R.id.autowithdraw_reset_btn);
		failLabelView = (TextView) findViewById(R.id.autowithdraw_title_label);// "失败" 标签
		failReasonLayout = (LinearLayout) findViewById(R.id.autowithdraw_reason_layout);
	}
	
	
	@Override
	public final void setupViews() {
		navButton.setVisibility(View.GONE);
		titleView.setText("自动提现");
		
		rightTitleView.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_autowithwraw);
		super.onCreate(savedInstanceState);
		// Read after the base onCreate; the views filled below must already have been looked up in
		// loadData by then.
		autowithdraw = (Autowithdraw) getIntent().getSerializableExtra("widthdraw");
		// 日期
		drawDateView.setText(autowithdraw.getDrawCashDate());
		
		// A null or empty state fills only the date, and a non-numeric state throws
		// NumberFormatException.
		if(autowithdraw.getDrawState() != null && autowithdraw.getDrawState().length() > 0){
			if(Integer.parseInt(autowithdraw.getDrawState()) == 2){
				// 2.提现失败
				failLabelView.setText("提现失败");
				failReasonTitleView.setText("失败原因");
				detailView.setText("" + autowithdraw.getFailDesc());
				failReasonLayout.setVisibility(View.GONE);
			} else {
				// The submit button is hidden, and the reason area shows the holder name, masked.
				submitButton.setVisibility(View.GONE);
				UserSession userSession = UserSession.load(this);
				User user = userSession.user;
				String xing = user.getXing();
				String ming = user.getMing();
				// 姓氏后按名字长度补星号
				StringBuilder xmBuilder = new StringBuilder();
				xmBuilder.append(xing);
				for (int i = 0; i < ming.length(); ++i) {
					xmBuilder.append("*");
				}
				
				detailView.setText(xmBuilder.toString());
				// Shows the last four characters of the card number. A number shorter than four
				// characters throws.
				bankCardView.setText(autowithdraw.getBankName() + "(尾号" + autowithdraw.getBankCardNo().substring(autowithdraw.getBankCardNo().length() - 4) + ")");
			}
		}

	}
}
