/*
 * Builds a three-page order screen from two lists that share indexes: tab i selects page i and
 * lights up when page i shows. initViews fills both lists in matching order, and setupViews, which
 * needs them filled, attaches the pager adapter, page listener and tab click listener.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.fragment.CloseOrderFragment;
import com.rennonix.fragment.OrderPlaceFragment;
import com.rennonix.fragment.StordeFragment;

import java.util.ArrayList;
import java.util.List;

/** 订单: 下单、交易、已关闭三个标签页 */
public class OrderActivity extends BaseActivity {

	ViewPager viewPager;
	final List<Fragment> fragments = new ArrayList<Fragment>();
	private final List<TextView> tabs = new ArrayList<TextView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.order_title)).setText("订单");
		viewPager = (ViewPager) findViewById(R.id.order_pager);
		tabs.add((TextView) findViewById(R.id.order_tab_place));
		tabs.add((TextView) findViewById(R.id.order_tab_trade));
		tabs.add((TextView) findViewById(R.id.order_tab_close));
		fragments.add(new OrderPlaceFragment());
		fragments.add(new StordeFragment());
		fragments.add(new CloseOrderFragment());
	}

	@Override
	public void setupViews() {
		findViewById(R.id.title_back_button).setOnClickListener(new MoneyBackClickListener(this));
		viewPager.setAdapter(new MoneyPagerAdapter(getSupportFragmentManager(), fragments));
		// Creating the listener highlights tab 0, matching the pager's first page.
		viewPager.setOnPageChangeListener(new MoneyPageChangeListener(tabs));
		MoneyTabClickListener tabClickListener = new MoneyTabClickListener(viewPager);
		for (int i = 0; i < tabs.size(); i++) {
			// The tag is the page index that MoneyTabClickListener reads.
			tabs.get(i).setTag(i);
			tabs.get(i).setOnClickListener(tabClickListener);
		}
	}
}
