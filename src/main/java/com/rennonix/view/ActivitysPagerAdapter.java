/*
 * Builds pages straight from the owner's advertisement list. Each page inflates the item layout,
 * loads the image, sets the title and opens the ad URL on click.
 */
package com.rennonix.view;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.Advertisement;
import com.rennonix.net.ImageUtil;

/** 活动弹窗的每一页: 活动图片和标题. */
final class ActivitysPagerAdapter extends PagerAdapter {

	final ActivitysView owner;

	ActivitysPagerAdapter(ActivitysView owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// The list is read live, so changing it needs notifyDataSetChanged on the pager.
		return owner.advertisements.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key: instantiateItem returns the view it added, and destroyItem
		// removes that view.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Advertisement ad = owner.advertisements.get(position);
		View page = LayoutInflater.from(owner.context).inflate(R.layout.item_activitys_page, container, false);
		ImageView image = (ImageView) page.findViewById(R.id.activitys_image);
		ImageUtil.displayImage(image, ad.getImageIcon());
		((TextView) page.findViewById(R.id.activitys_title)).setText(ad.getTitle());
		page.setOnClickListener(new ActivitysItemClickListener(owner.context, ad.getUrl()));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
