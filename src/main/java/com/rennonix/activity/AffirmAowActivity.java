/*
 * A screen that only sets a blank profile layout before super.onCreate; none of BaseActivity's
 * hooks add anything.
 */
package com.rennonix.activity;

import android.os.Bundle;

import com.rennonix.R;

/**
 * 微校的一个入口页; 代码里没有它的内容.
 */
public class AffirmAowActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_profile_blank);
		super.onCreate(savedInstanceState);
	}
}
