/*
 * Shows an amount, a payment link and a QR image, all taken from the launching intent, and wires
 * the back and send buttons. initData must run before setupViews, which only reads the fields.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;

/** 收款二维码和付款链接; 发送键把链接发给别的应用 */
public class CollectMoneySendUrlActivity extends BaseActivity {

	String payUrl;
	private int money;
	private String wechatQrUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_collect_money_send_url);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		wechatQrUrl = getIntent().getStringExtra("wechatQrUrl");
		payUrl = getIntent().getStringExtra("payUrl");
		// A missing amount shows as 0.
		money = getIntent().getIntExtra("money", 0);
	}

	@Override
	public void setupViews() {
		((TextView) findViewById(R.id.send_url_title)).setText("收款");
		((TextView) findViewById(R.id.send_url_money)).setText("收款金额: " + money + "元");
		((TextView) findViewById(R.id.send_url_link)).setText(payUrl);
		// Universal Image Loader fetches the QR image into the view asynchronously.
		ImageLoader.getInstance().displayImage(wechatQrUrl, (ImageView) findViewById(R.id.send_url_qr));
		findViewById(R.id.title_back_button).setOnClickListener(new MoneyBackClickListener(this));
		findViewById(R.id.send_url_button).setOnClickListener(new SendUrlClickListener(this));
	}
}
