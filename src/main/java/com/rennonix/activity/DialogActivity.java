/*
 * Shows the forced-exit dialog layout and connects its OK button to DialogOkClickListener, which
 * does the follow-up work.
 */
package com.rennonix.activity;

import android.os.Bundle;

import com.rennonix.R;

/**
 * 账号在别处登录后的提示, 确定即清除登录信息.
 */
public class DialogActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_force_exit_dialog);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initListeners() {
		findViewById(R.id.force_exit_ok).setOnClickListener(new DialogOkClickListener(this, this));
	}
}
