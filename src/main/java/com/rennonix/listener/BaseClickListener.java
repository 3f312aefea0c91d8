/*
 * Base click handler whose onClick hides the soft keyboard for the clicked view's window.
 * Subclasses that override onClick must call super.onClick to keep that behaviour.
 */
package com.rennonix.listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点击监听基类: 每次点击先收起软键盘, 子类再按 id 处理.
 */
public abstract class BaseClickListener implements View.OnClickListener {

	protected final Context context;

	public BaseClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}
