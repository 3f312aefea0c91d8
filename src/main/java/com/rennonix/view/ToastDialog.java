/*
 * Shows one message in a dialog that closes when touched outside it.
 */
package com.rennonix.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 只有一段提示文字的对话框, 点外面关闭.
 */
public class ToastDialog extends Dialog {

	public ToastDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Builds a new TextView and replaces the content on every call, so a second call swaps the
	 * message; all four paddings come from ViewUtil.dipToPx(16).
	 */
	public void show(String message) {
		TextView text = new TextView(getContext());
		text.setId(android.R.id.message);
		int pad = com.rennonix.net.ViewUtil.dipToPx(getContext(), 16.0F);
		text.setPadding(pad, pad, pad, pad);
		text.setText(message);
		setContentView(text);
		show();
	}
}
