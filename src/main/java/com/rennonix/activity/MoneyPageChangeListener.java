/*
 * Marks the current page's tab orange and all others dark, so the tab list must be in page order.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.List;

/** 翻页时点亮对应的标签 */
final class MoneyPageChangeListener implements ViewPager.OnPageChangeListener {

	private final List<TextView> tabs;

	MoneyPageChangeListener(List<TextView> tabs) {
		this.tabs = tabs;
		// Highlights the first tab at once so the tabs match page 0 before any change is reported.
		onPageSelected(0);
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setTextColor(Color.parseColor(i == position ? "#fc5415" : "#212121"));
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
