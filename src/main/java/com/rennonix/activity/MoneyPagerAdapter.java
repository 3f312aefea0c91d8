/*
 * Gives a ViewPager one page per fragment in the list, in list order. The list is held by
 * reference, so it must be filled before the adapter is set, and getCount follows its current
 * size.
 */
package com.rennonix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** 订单、收款和欢迎界面的分页: 页就是 fragments 里的各项 */
final class MoneyPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> fragments;

	MoneyPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
		super(manager);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
