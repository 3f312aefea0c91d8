/*
 * Moves the pager to the page whose index is the clicked view's tag.
 */
package com.rennonix.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/** 点标签翻到它的页 (标签的 tag 是页号) */
final class MoneyTabClickListener implements View.OnClickListener {

	private final ViewPager viewPager;

	MoneyTabClickListener(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer: another type throws ClassCastException, and a missing tag
		// fails on unboxing.
		viewPager.setCurrentItem((Integer) v.getTag());
	}
}
