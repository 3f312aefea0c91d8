/*
 * Shows a two-image guide screen for adding courses; clicks on either image go to one shared
 * listener.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;

import com.rennonix.listener.BaseClickListener;

public class GuidanceCourseListAddActivity extends BaseActivity {

	private ImageView firstImage;
	private ImageView secondImage;

	/**
	 * One instance, made along with the object and given this activity twice, is shared by both
	 * images.
	 */
	private BaseClickListener clickListener = new GuidanceCourseListAddClickListener(
			GuidanceCourseListAddActivity.this, this);

	@Override
	public final void initViews() {

		firstImage = (ImageView) findViewById(R.id.image_first_course_to_add);
		secondImage = (ImageView) findViewById(R.id.image_second_course_to_add);
	}

	@Override
	public final void initListeners() {

		// Relies on initViews having set both images first.
		firstImage.setOnClickListener(clickListener);
		secondImage.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.setContentView(R.layout.activity_guidance_course_to_add);
		super.onCreate(savedInstanceState);

	}
}
