/*
 * Shows the given strings as a one-column list filling a dialog and passes this dialog to an
 * OptionItemClickListener for item clicks. The selection listener and the public type field are
 * not set by the constructors; callers set them after construction.
 */
package com.rennonix.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rennonix.listener.OnOptionSelectedListener;

/**
 * 单列选项对话框; 选中一项后交给 OnOptionSelectedListener, type 由调用者区分用途.
 */
public class OptionPickerDialog extends Dialog {

	/**
	 * Public and never written in this class; callers set it to tell apart what a given pick is
	 * for.
	 */
	public int type;
	OnOptionSelectedListener listener;

	public OptionPickerDialog(Context context, String[] options) {
		super(context);
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, options));
		// The click listener gets this dialog, so it can reach the type and listener fields set
		// afterwards.
		listView.setOnItemClickListener(new OptionItemClickListener(this));
		setContentView(listView);
	}

	public OptionPickerDialog(Context context, String[] options, byte style) {
		this(context, options);
	}

	public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
		this.listener = listener;
	}
}
