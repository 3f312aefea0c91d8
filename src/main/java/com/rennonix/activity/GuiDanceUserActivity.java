/*
 * A guidance screen with two tappable images, both sent to GuiDanceUserClickListener. The listener
 * decides what each image does, and the activity only loads the layout and attaches the listener.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

/**
 * 用户引导: 第一张图去编辑资料, 第二张图跳过引导.
 */
public class GuiDanceUserActivity extends BaseActivity {

	private ImageView firstImage;
	private ImageView secondImage;

	/**
	 * Created when the activity object is built, before onCreate, with the activity passed both as
	 * itself and as its Context.
	 */
	private BaseClickListener clickListener = new GuiDanceUserClickListener(this, this);

	@Override
	public final void initViews() {
		firstImage = (ImageView) findViewById(R.id.image_first_user);
		secondImage = (ImageView) findViewById(R.id.image_second_user);
	}

	@Override
	public final void initListeners() {
		firstImage.setOnClickListener(clickListener);
		secondImage.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// As in the other screens, the layout is set before super.onCreate.
		super.setContentView(R.layout.activity_guidance_user);
		super.onCreate(savedInstanceState);
	}
}
