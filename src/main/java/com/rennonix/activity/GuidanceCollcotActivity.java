/*
 * Shows a two-image guide screen and routes clicks on either image to a single listener.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;

import com.rennonix.listener.BaseClickListener;

public class GuidanceCollcotActivity extends BaseActivity {

	private ImageView firstImage;
	private ImageView secondImage;

	private BaseClickListener clickListener = new GuidanceCollcotClickListener(
			GuidanceCollcotActivity.this, this);

	@Override
	public final void initViews() {

		// These lookups work only after setContentView in onCreate has installed the guide layout;
		// before that they return null.
		firstImage = (ImageView) findViewById(R.id.image_first_collcot);
		secondImage = (ImageView) findViewById(R.id.image_second_collcot);
	}

	@Override
	public final void initListeners() {

		// Assumes initViews already filled both fields; if called earlier, this throws a
		// NullPointerException.
		firstImage.setOnClickListener(clickListener);
		secondImage.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.setContentView(R.layout.activity_guidance_collcot);
		super.onCreate(savedInstanceState);

	}
}
