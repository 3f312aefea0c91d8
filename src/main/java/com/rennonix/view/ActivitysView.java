/*
 * Dialog fragment that shows advertisements in a ViewPager, with ImageViews supplied by the caller
 * as page dots. The pager adapter and the page listener read its fields back. selectIndicator
 * keeps the dot for the current page fully opaque and dims the rest.
 */
package com.rennonix.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.R;
import com.rennonix.model.Advertisement;

import java.util.List;

/** 活动弹窗: 活动图片翻页显示, 下面是页码圆点, 点图片打开活动页. */
public class ActivitysView extends DialogFragment {

	final Context context;
	final List<Advertisement> advertisements;
	final ImageView[] indicators;

	public ActivitysView(Context context, List<Advertisement> advertisements, ImageView[] indicators) {
		this.context = context;
		this.advertisements = advertisements;
		this.indicators = indicators;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.view_activitys, container, false);
		LinearLayout dots = (LinearLayout) root.findViewById(R.id.activitys_indicators);
		// The indicator views are added to this layout here. A page index beyond the array lights
		// no dot.
		for (ImageView indicator : indicators) {
			dots.addView(indicator);
		}
		ViewPager pager = (ViewPager) root.findViewById(R.id.activitys_pager);
		pager.setAdapter(new ActivitysPagerAdapter(this));
		pager.setOnPageChangeListener(new ActivitysPageListener(this));
		selectIndicator(0);
		return root;
	}

	void selectIndicator(int position) {
		for (int i = 0; i < indicators.length; i++) {
			// Example: with three dots and position 1, the alphas are 0.3, 1 and 0.3.
			indicators[i].setAlpha(i == position ? 1f : 0.3f);
		}
	}
}
