/*
 * Forwards each selected page position to ActivitysView.selectIndicator so the matching dot is
 * highlighted.
 */
package com.rennonix.view;

import android.support.v4.view.ViewPager;

/** 翻页时点亮对应的圆点. */
final class ActivitysPageListener extends ViewPager.SimpleOnPageChangeListener {

	final ActivitysView owner;

	ActivitysPageListener(ActivitysView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {
		owner.selectIndicator(position);
	}
}
