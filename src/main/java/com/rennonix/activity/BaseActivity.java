/*
 * Base for the app's screens. It fixes the order of the setup hooks inside onCreate and gives two
 * toast helpers. Subclasses set their layout first, then call super.onCreate, and override only
 * the hooks they need.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.rennonix.net.ViewUtil;

/**
 * 所有界面的基类. 子类先 setContentView 再调用 super.onCreate,
 * 这里先找控件(initViews/loadData), 再绑定(initData/initListeners/setupViews).
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views found in initViews are already assigned by the time loadData, initListeners and
		// setupViews use them.
		initViews();
		loadData();
		initData();
		initListeners();
		setupViews();
	}

	public void initViews() {
	}

	public void loadData() {
	}

	public void initData() {
	}

	public void initListeners() {
	}

	public void setupViews() {
	}

	public void showToast(String message) {
		ViewUtil.showToast(this, message);
	}

	/**
	 * Behaves exactly like showToast.
	 */
	public void showMessage(String message) {
		ViewUtil.showToast(this, message);
	}
}
