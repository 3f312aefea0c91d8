/*
 * Hides the pager's overscroll glow and forwards page selection to the activity's tabs. It reads
 * the pager's private left and right edge objects by reflection once, at construction, then clears
 * them on every scroll callback.
 */
package com.rennonix.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;

import java.lang.reflect.Field;

final class EdgeEffectResetListener implements ViewPager.OnPageChangeListener {
	private EdgeEffectCompat leftEdge;
	private EdgeEffectCompat rightEdge;

	final KuoKeActivity activity;

	public EdgeEffectResetListener(KuoKeActivity activity) {
		this.activity = activity;
		// 通过反射取得ViewPager的左右边缘效果，滑动时将其清除
		try {
			// getDeclaredField searches only the runtime class itself. If that class does not
			// declare these fields, the lookup throws NoSuchFieldException and both edges stay
			// null.
			Field leftEdgeField = activity.viewPager.getClass()
					.getDeclaredField("mLeftEdge");
			Field rightEdgeField = activity.viewPager.getClass()
					.getDeclaredField("mRightEdge");
			if (leftEdgeField != null && rightEdgeField != null) {
				leftEdgeField.setAccessible(true);
				rightEdgeField.setAccessible(true);
				leftEdge = (EdgeEffectCompat) leftEdgeField
						.get(activity.viewPager);
				rightEdge = (EdgeEffectCompat) rightEdgeField
						.get(activity.viewPager);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// When reflection failed, the edges are null and this callback does nothing.
		if (leftEdge != null && rightEdge != null) {
			leftEdge.finish();
			rightEdge.finish();
			// finish() ends any glow in progress, and a 0 by 0 size leaves it no area to draw in.
			leftEdge.setSize(0, 0);
			rightEdge.setSize(0, 0);
		}
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}
}
