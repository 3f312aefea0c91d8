/*
 * Two-tab pager for collecting money. initViews fills the tab labels and the fragments in the same
 * order, and setupViews attaches the adapter, the page listener and the tab clicks, so tab i
 * belongs to page i.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.fragment.CollectMoneyFragment;
import com.rennonix.fragment.WantMoneyFragemnt;

import java.util.ArrayList;
import java.util.List;

/** 收款 (账户查询底部的按钮打开): 收款和我要赚钱两个标签页 */
public class CollectMoneyActivity extends BaseActivity {

	ViewPager viewPager;
	final List<Fragment> fragments = new ArrayList<Fragment>();
	private final List<TextView> tabs = new ArrayList<TextView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_collect_money);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.collect_money_title)).setText("收款");
		viewPager = (ViewPager) findViewById(R.id.collect_money_pager);
		tabs.add((TextView) findViewById(R.id.collect_money_tab_collect));
		tabs.add((TextView) findViewById(R.id.collect_money_tab_want));
		// Fragment order must match the tabs: index 0 is collect and index 1 is want-money.
		fragments.add(new CollectMoneyFragment());
		fragments.add(new WantMoneyFragemnt());
	}

	@Override
	public void setupViews() {
		findViewById(R.id.title_back_button).setOnClickListener(new MoneyBackClickListener(this));
		viewPager.setAdapter(new MoneyPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(new MoneyPageChangeListener(tabs));
		MoneyTabClickListener tabClickListener = new MoneyTabClickListener(viewPager);
		for (int i = 0; i < tabs.size(); i++) {
			// Each tab carries its index as a tag, and all tabs share one listener that holds the
			// ViewPager.
			tabs.get(i).setTag(i);
			tabs.get(i).setOnClickListener(tabClickListener);
		}
	}
}
