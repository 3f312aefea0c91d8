/*
 * Lists the items in a new AlertDialog on each showPicker call, with itself as the click handler.
 * A click dismisses the dialog first, then passes the chosen string and its index to
 * ReminderListener.onReminderSelected.
 */
package com.rennonix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.rennonix.data.ReminderListener;

/**
 * 单项选择对话框: 点中一项即关闭, 并把文字和位置交给回调.
 */
public class SingleChoiceDialog implements DialogInterface.OnClickListener {

	private final Context context;
	private final String[] items;
	private final ReminderListener listener;

	public SingleChoiceDialog(Context context, String[] items, ReminderListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	public void showPicker() {
		new AlertDialog.Builder(context).setItems(items, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		listener.onReminderSelected(items[which], which);
	}
}
