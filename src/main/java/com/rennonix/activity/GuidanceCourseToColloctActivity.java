/*
 * Shows a single-image guide screen whose image gets a click listener built from this activity.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;

public class GuidanceCourseToColloctActivity extends BaseActivity {

	private ImageView imageView;

	@Override
	public final void initViews() {

		imageView = (ImageView) findViewById(R.id.image_course_to_collcot);
	}

	@Override
	public final void initListeners() {

		// Unlike the two-image guides, the listener is made here, on each call, and needs
		// imageView to have been set by initViews beforehand.
		imageView.setOnClickListener(new GuidanceCourseToColloctClickListener(
				GuidanceCourseToColloctActivity.this, this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.setContentView(R.layout.activity_guidance_course_to_collcot);
		super.onCreate(savedInstanceState);

	}
}
