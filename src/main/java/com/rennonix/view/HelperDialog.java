/*
 * Dialog with a message, a cancel button and a confirm button, all exposed as public fields. No
 * listeners are set, so the buttons do nothing until a caller or subclass attaches them, as
 * ConfirmDialog does.
 */
package com.rennonix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.R;

/**
 * 提示对话框: 一段文字, 左边取消, 右边确定. 按钮的点击由调用者设置.
 */
public class HelperDialog {

	/**
	 * Public so that callers can set text, attach listeners or dismiss the dialog directly.
	 */
	public final Dialog dialog;
	public final TextView messageText;
	public final Button cancelButton;
	public final Button confirmButton;

	public HelperDialog(Context context) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_helper, null);
		messageText = (TextView) contentView.findViewById(R.id.message_text);
		cancelButton = (Button) contentView.findViewById(R.id.cancel_button);
		confirmButton = (Button) contentView.findViewById(R.id.confirm_button);
		dialog = new Dialog(context);
		dialog.setContentView(contentView);
	}

	public void show() {
		dialog.show();
	}
}
