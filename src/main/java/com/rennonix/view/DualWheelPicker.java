/*
 * Dialog with two NumberPickers whose displayed values are the given string arrays. Text can be
 * placed before, between and after the wheels. The confirm button dismisses the dialog and reports
 * the genre and both wheel indices to the listener.
 */
package com.rennonix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.OnGradeSubjectSetListener;

/**
 * 两列滚轮选择对话框: 左右各一列, 中间和两边可加文字, 确定后回调 (genre, 左列位置, 右列位置).
 */
public class DualWheelPicker implements View.OnClickListener {

	private final Dialog dialog;
	private final NumberPicker leftWheel;
	private final NumberPicker rightWheel;
	private final TextView beforeText;
	private final TextView betweenText;
	private final TextView afterText;
	private OnGradeSubjectSetListener listener;
	/**
	 * Stays 0 unless set through the two-argument setOnPickListener; the one-argument form keeps
	 * the previous value.
	 */
	private int genre;

	public DualWheelPicker(Context context, String[] left, String[] right) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_dual_wheel, null);
		leftWheel = wheel(view, R.id.dual_wheel_left, left);
		rightWheel = wheel(view, R.id.dual_wheel_right, right);
		beforeText = (TextView) view.findViewById(R.id.dual_wheel_before);
		betweenText = (TextView) view.findViewById(R.id.dual_wheel_between);
		afterText = (TextView) view.findViewById(R.id.dual_wheel_after);
		view.findViewById(R.id.dual_wheel_confirm).setOnClickListener(this);
		dialog = new Dialog(context);
		dialog.setContentView(view);
	}

	private static NumberPicker wheel(View view, int id, String[] values) {
		NumberPicker picker = (NumberPicker) view.findViewById(id);
		picker.setMinValue(0);
		// Wheel values are array indices from 0 to length-1, so three values give a range of 0..2.
		// An empty array still gets a max of 0.
		picker.setMaxValue(Math.max(values.length - 1, 0));
		picker.setDisplayedValues(values);
		// Without wrapping, scrolling stops at the first and last value.
		picker.setWrapSelectorWheel(false);
		return picker;
	}

	public void setLabels(String before, String between, String after) {
		beforeText.setText(before);
		betweenText.setText(between);
		afterText.setText(after);
	}

	public void setOnPickListener(OnGradeSubjectSetListener listener) {
		this.listener = listener;
	}

	public void setOnPickListener(int genre, OnGradeSubjectSetListener listener) {
		this.genre = genre;
		this.listener = listener;
	}

	public void show() {
		dialog.show();
	}

	/**
	 * Same as show; both keep the wheels at their current positions.
	 */
	public void showPicker() {
		dialog.show();
	}

	public void showPickerAt(int left, int right) {
		leftWheel.setValue(left);
		rightWheel.setValue(right);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			// The values are indices into the left and right arrays, not the strings themselves.
			listener.onPicked(genre, leftWheel.getValue(), rightWheel.getValue());
		}
	}
}
