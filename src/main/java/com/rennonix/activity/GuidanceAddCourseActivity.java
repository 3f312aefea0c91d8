/*
 * Shows a two-image guide screen whose images both report clicks to one shared listener.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;

import com.rennonix.listener.BaseClickListener;

public class GuidanceAddCourseActivity extends BaseActivity {

	private ImageView firstImage;
	private ImageView secondImage;

	/**
	 * Both arguments are this same activity. The listener is created along with the object, before
	 * the layout or the images exist.
	 */
	private BaseClickListener clickListener = new GuidanceAddCourseClickListener(
			GuidanceAddCourseActivity.this, this);

	@Override
	public final void initViews() {

		firstImage = (ImageView) findViewById(R.id.image_first_add);
		secondImage = (ImageView) findViewById(R.id.image_second_add);
	}

	@Override
	public final void initListeners() {

		firstImage.setOnClickListener(clickListener);
		secondImage.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.setContentView(R.layout.activity_guidance_course_add);
		super.onCreate(savedInstanceState);

	}
}
