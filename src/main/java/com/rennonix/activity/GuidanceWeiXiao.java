/*
 * Shows the two-image guide screen that HomepageActivity opens the first time it is created; both
 * images share one click listener.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

public class GuidanceWeiXiao extends BaseActivity {

	private ImageView firstImage;
	private ImageView secondImage;

	/**
	 * Built along with the object, passing this activity twice, before any view exists.
	 */
	private BaseClickListener clickListener = new GuidanceWeiXiaoClickListener(
			GuidanceWeiXiao.this, this);

	@Override
	public final void initViews() {

		firstImage = (ImageView) findViewById(R.id.image_wei_xiao_guide_one);
		secondImage = (ImageView) findViewById(R.id.image_wei_xiao_guide_two);
	}

	@Override
	public final void initListeners() {

		firstImage.setOnClickListener(clickListener);
		secondImage.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Setting the layout before super.onCreate lets view lookups made during the base onCreate
		// find the two images.
		super.setContentView(R.layout.activity_guidance_wei_xiao);
		super.onCreate(savedInstanceState);

	}
}
