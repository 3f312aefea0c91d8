/*
 * Settings screen that shows a blank profile layout.
 */
package com.rennonix.activity;

import android.os.Bundle;

import com.rennonix.R;

/**
 * 设置页; 代码里没有它的内容.
 */
public class SettingsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, so anything BaseActivity does in onCreate
		// already sees it.
		setContentView(R.layout.activity_profile_blank);
		super.onCreate(savedInstanceState);
	}
}
