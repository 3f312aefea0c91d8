/*
 * Shows a two-image timetable guide screen; both images share one click listener built from this
 * activity.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;

import com.rennonix.listener.BaseClickListener;

public class GuidanceClassTableActivity extends BaseActivity {

	private ImageView firstImage;
	private ImageView secondImage;

	/**
	 * Built during object construction with this activity passed twice, so one instance serves
	 * both images.
	 */
	private BaseClickListener clickListener = new GuidanceClassTableClickListener(
			GuidanceClassTableActivity.this, this);

	@Override
	public final void initViews() {

		firstImage = (ImageView) findViewById(R.id.image_first_timetabke);
		secondImage = (ImageView) findViewById(R.id.image_second_timetabke);
	}

	@Override
	public final void initListeners() {

		firstImage.setOnClickListener(clickListener);
		secondImage.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The layout is set before super.onCreate, so any view lookup made during the base
		// onCreate can already find these ids.
		super.setContentView(R.layout.activity_guidance_class_table);
		super.onCreate(savedInstanceState);

	}
}
