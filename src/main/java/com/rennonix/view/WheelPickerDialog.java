/*
 * Builds one NumberPicker wheel per string array, side by side, above an OK button whose click
 * reaches confirm through WheelConfirmListener. Each wheel's value is an index into its column,
 * shown with that column's strings as labels. confirm dismisses the dialog and reports the
 * selected indexes, not the strings, to whichever of the date and time listeners are set.
 */
package com.rennonix.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.rennonix.data.TimeSelectListener;
import com.rennonix.listener.DateSelectListener;

/**
 * 日期(年/月/日)或时间(时/分)滚轮; 确定后按各列的下标回调.
 */
public class WheelPickerDialog extends Dialog {

	public final NumberPicker[] pickers;
	DateSelectListener dateListener;
	TimeSelectListener timeListener;

	public WheelPickerDialog(Context context, String[]... columns) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout wheels = new LinearLayout(context);
		pickers = new NumberPicker[columns.length];
		for (int i = 0; i < columns.length; i++) {
			pickers[i] = new NumberPicker(context);
			pickers[i].setMinValue(0);
			// Example: a column of 12 month names gives values 0 to 11, so the first month is
			// reported as 0.
			pickers[i].setMaxValue(columns[i].length - 1);
			pickers[i].setDisplayedValues(columns[i]);
			wheels.addView(pickers[i]);
		}
		root.addView(wheels);
		Button ok = new Button(context);
		ok.setId(android.R.id.button1);
		ok.setText("确定");
		ok.setOnClickListener(new WheelConfirmListener(this));
		root.addView(ok);
		setContentView(root);
	}

	public void setDateSelectListener(DateSelectListener listener) {
		dateListener = listener;
	}

	public void setTimeSelectListener(TimeSelectListener listener) {
		timeListener = listener;
	}

	void confirm() {
		dismiss();
		// The date callback reads wheels 0, 1 and 2 and the time callback wheels 0 and 1, so each
		// needs at least that many columns; if both listeners are set, both are called.
		if (dateListener != null) {
			dateListener.onDateSelected(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue());
		}
		if (timeListener != null) {
			timeListener.onTimeSelected(pickers[0].getValue(), pickers[1].getValue());
		}
	}
}
