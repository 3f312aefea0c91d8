/*
 * Draws a three-step withdrawal timeline of apply, bank processing and result for the Autowithdraw
 * passed under the "widthdraw" key. loadData looks up the amount, bank and step views, setupViews
 * sets the title and header listener, and onCreate fills them after the base onCreate. Each step
 * is lit only when its data exists: a bank time lights the processing step, and an end time plus a
 * draw state adds the result, with state 2 meaning failure.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.model.Autowithdraw;
import com.rennonix.net.ViewUtil;

import java.text.DecimalFormat;

// 提现状态
public class MyMoneyWithdrawStateActivity extends BaseActivity {

	private TextView titleView;//标题
	private TextView rightTitleView;
	
	private TextView amountView;// 提现金额
	private TextView bankInfoView;// 银行信息
	private TextView applyStatusView;// “申请状态”提示字样
	private TextView bankStatusView;// “银行处理中”提示字样
	private TextView bankProcessTimeView;// 银行处理中时间
	private TextView resultStatusView;// 提现结果的提示字样，“提现成功”“提现失败”
	private TextView resultTimeView;// 提现结果出现的时间
	private TextView failReasonView;// 提现失败时的原因
	private TextView applyDateView;// 申请时间

	private ImageView processIcon;// 处理中的图标
	private ImageView resultIcon;// 结果的图标，“提现成功”“提现失败”
	private ImageView processLine;// 处理时的小竖线
	private ImageView applyIcon;// 申请时的图标
	private ImageView applyLine;// 申请时的小竖线

	private LinearLayout failReasonLayout;

	private Button navButton;

	private Autowithdraw autowithdraw;

	/**
	 * Wired only to the header's right title.
	 */
	private BaseClickListener clickListener = new WithdrawStateClickListener(this, this);

	@Override
	public final void loadData() {
		rightTitleView = (TextView) findViewById(R.id.custom_header_right_title);
		titleView = (TextView) findViewById(R.id.custom_header_title);

		navButton = (Button) findViewById(R.id.custom_header_nav_btn);
		amountView = (TextView) findViewById(R.id.withdraw_state_amount);// 提现金额
		bankInfoView = (TextView) findViewById(R.id.withdraw_state_bank_info);// 银行信息
		applyStatusView = (TextView) findViewById(R.id.withdraw_state_apply);// “申请状态”提示字样
		bankStatusView = (TextView) findViewById(R.id.withdraw_state_process);// “银行处理中”提示字样
		
		
		bankProcessTimeView = (TextView) findViewById(R.id.withdraw_state_process_time);// 银行处理中时间
		resultStatusView = (TextView) findViewById(R.id.withdraw_state_result);// 提现结果的提示字样，“提现成功”“提现失败”
		resultTimeView = (TextView) findViewById(R.id.withdraw_state_result_time);// 提现结果出现的时间
		applyDateView = (TextView) findViewById(R.id.withdraw_state_apply_time);// 申请时间
		failReasonView = (TextView) findViewById(R.id.withdraw_state_fail_reason);// 提现失败时的原因

		processIcon = (ImageView) findViewById(R.id.withdraw_state_process_icon);// 处理中的图标
		resultIcon = (ImageView) findViewById(R.id.withdraw_state_result_icon);// 结果的图标，“提现成功”“提现失败”
		processLine = (ImageView) findViewById(R.id.withdraw_state_process_line);// 处理时的小竖线
		applyIcon = (ImageView) findViewById(R.id.withdraw_state_apply_icon);// 申请时的图标
		applyLine = (ImageView) findViewById(R.id.withdraw_state_apply_line);// 申请时的小竖线
		failReasonLayout = (LinearLayout) findViewById(R.id.withdraw_state_fail_reason_layout);// 提现失败时的失败原因
	}
	

	@Override
	public final void setupViews() {
		navButton.setVisibility(View.GONE);
		titleView.setText("提现状态");
		rightTitleView.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_withdraw_state);
		super.onCreate(savedInstanceState);

		autowithdraw = (Autowithdraw) getIntent().getSerializableExtra("widthdraw");
		// With no record, every view keeps its layout defaults.
		if (autowithdraw != null) {
			// 提现金额
			String money = autowithdraw.getDrawCashMoney();
			// A missing amount shows as "0.00"; an empty or non-numeric string throws
			// NumberFormatException.
			if (money == null) {
				money = "0";
			}
			float drawCasMoney = Float.parseFloat(money);
			// For example, 1500 becomes "1500.00" and 0.5 "0.50".
			String drawCashMoneys = 0 == drawCasMoney ? "0.00" : (new DecimalFormat("0.00")).format(drawCasMoney);
			ViewUtil.setTextIfNotEmpty(drawCashMoneys, amountView);

			// Without a card number only the amount is filled, and the timeline keeps its layout
			// defaults.
			if (autowithdraw.getBankCardNo() != null) {
				// 银行信息
				String bankInfo = autowithdraw.getBankName() + "(尾号：" + autowithdraw.getBankCardNo().substring(Math.max(0, autowithdraw.getBankCardNo().length() - 4)) + ")";
				ViewUtil.setTextIfNotEmpty(bankInfo, bankInfoView);

				ViewUtil.setTextIfNotEmpty("申请状态", applyStatusView);

				// 隐藏失败原因
				failReasonLayout.setVisibility(View.GONE);
				// 申请状态
				applyStatusView.setTextColor(Color.parseColor("#212121"));
				// Once a card number exists, the apply step is always drawn as done.
				applyIcon.setImageResource(R.drawable.achievement_ctrl_photo);
				applyLine.setBackgroundColor(Color.parseColor("#11BE8F"));

				// 申请时间
				applyDateView.setVisibility(View.VISIBLE);
				ViewUtil.setTextIfNotEmpty(autowithdraw.getDrawCashDate(),
						applyDateView);

				// A non-empty bank time draws the processing step as done, with the apply step's
				// colours, and shows that time.
				if (autowithdraw.getDrawCashBankTime() != null
						&& !"".equals(autowithdraw.getDrawCashBankTime())) {
					// 银行处理中
					bankStatusView.setText("银行处理中");
					bankStatusView.setTextColor(Color.parseColor("#212121"));
					processIcon.setImageResource(R.drawable.compass_ctrl_photo);
					processLine.setBackgroundColor(Color.parseColor("#11BE8F"));

					// 银行处理时间
					bankProcessTimeView.setVisibility(View.VISIBLE);
					ViewUtil.setTextIfNotEmpty(
							autowithdraw.getDrawCashBankTime(),
							bankProcessTimeView);

					// The result step needs both an end time and a state; without either it keeps
					// its layout defaults.
					if (autowithdraw.getDrawCashEndTime() != null
							&& autowithdraw.getDrawCashEndTime().length() > 0) {
						if (autowithdraw.getDrawState() != null
								&& autowithdraw.getDrawState().length() > 0) {

							resultStatusView.setTextColor(Color
									.parseColor("#212121"));
							// A non-numeric state throws here. 2 shows failure and reveals the
							// reason, and any other number shows success.
							if (2 == Integer.parseInt(autowithdraw
									.getDrawState())) {
								// 提现失败
								resultStatusView.setText("提现失败");
								resultIcon.setImageResource(R.drawable.withdraw_failure);

								// 显示失败原因
								failReasonLayout.setVisibility(View.VISIBLE);
								ViewUtil.setTextIfNotEmpty(
										autowithdraw.getFailDesc(),
										failReasonView);
							} else {
								// 提现成功
								resultStatusView.setText("提现成功");
								resultIcon.setImageResource(R.drawable.withdraw_suc);
							}

							// 提现结果时间
							resultTimeView.setVisibility(View.VISIBLE);
							ViewUtil.setTextIfNotEmpty(
									autowithdraw.getDrawCashEndTime(),
									resultTimeView);
						}
					}
				} else {
					// 银行待处理
					bankStatusView.setText("银行待处理");
					// With no bank time the step is drawn as pending and the result step is left
					// untouched. INVISIBLE keeps the time's space in the layout.
					bankStatusView.setTextColor(Color.parseColor("#7f7f7f"));
					processIcon.setImageResource(R.drawable.compass_ctrl_photo_select);
					processLine.setBackgroundColor(Color.parseColor("#CBCBCB"));

					// 银行处理时间
					bankProcessTimeView.setVisibility(View.INVISIBLE);
				}

			}
		}
	}
}
