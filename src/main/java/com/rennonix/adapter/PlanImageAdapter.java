/*
 * Shows plan images, where an entry whose planId parses to -1 acts as the add-image tile and every
 * other entry shows its image with a delete button. Taps on real images and their delete buttons
 * go through PlanClickListener as messages to the Handler given at construction. The add tile gets
 * an AddPlanImageListener instead.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.model.PlansImg;
import com.rennonix.net.ViewUtil;

import java.util.List;

public final class PlanImageAdapter extends BaseAdapter {
	private List<PlansImg> plans;
	private Context context;
	Handler handler;

	public PlanImageAdapter(List<PlansImg> plans, Context context, Handler handler) {
		this.plans = plans;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return plans.size();
	}

	@Override
	public Object getItem(int position) {
		return plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is ignored, so no holder or
		// recycled state has to be reset.
		convertView = LayoutInflater.from(context).inflate(R.layout.plan_item,
				parent, false);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.image_pic);
		Button delButton = (Button) convertView.findViewById(R.id.btn_delimg);

		PlanClickListener listener = new PlanClickListener(this, context, position);
		// planId must be a numeric string, or Integer.parseInt throws NumberFormatException. The
		// add tile is padded 23dp on every side, and its delete button is hidden.
		if (Integer.parseInt(plans.get(position).getPlanId()) == -1) {
			int dp23 = ViewUtil.dipToPx(context, 23.0F);
			imageView.setPadding(dp23, dp23, dp23, dp23);
			imageView.setImageResource(R.drawable.add_plan_image);
			imageView.setOnClickListener(new AddPlanImageListener(this, context));
			delButton.setVisibility(View.GONE);
		} else {
			ImageLoader.getInstance().displayImage(
					plans.get(position).getPlanImgPath(), imageView);
			imageView.setOnClickListener(listener);
			delButton.setOnClickListener(listener);
		}
		return convertView;
	}
}
