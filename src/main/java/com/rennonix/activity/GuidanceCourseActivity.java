/*
 * Shows a two-image course guide screen, with one listener instance handling clicks on both
 * images.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;

import com.rennonix.listener.BaseClickListener;

public class GuidanceCourseActivity extends BaseActivity {

	private ImageView firstImage;
	private ImageView secondImage;

	/**
	 * Created at construction, before onCreate, with this activity given as both constructor
	 * arguments.
	 */
	private BaseClickListener clickListener = new GuidanceCourseClickListener(
			GuidanceCourseActivity.this, this);

	@Override
	public final void initViews() {

		firstImage = (ImageView) findViewById(R.id.image_first_course);
		secondImage = (ImageView) findViewById(R.id.image_second_course);
	}

	@Override
	public final void initListeners() {

		firstImage.setOnClickListener(clickListener);
		secondImage.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The content view is set first, then super.onCreate, so the guide layout is present for
		// anything the base onCreate looks up.
		super.setContentView(R.layout.activity_guidance_course);
		super.onCreate(savedInstanceState);

	}
}
