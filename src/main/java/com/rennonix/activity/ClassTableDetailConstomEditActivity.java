/*
 * Adds a new custom class entry by reusing the parent edit screen, but with its own handler,
 * wheel, switch and reminder listeners, and by posting the fields to TN005 instead of TU005.
 * initData runs the whole parent setup first and only then overrides classType and the handler, so
 * these two values must be set after super.initData().
 */
package com.rennonix.activity;

import android.app.ProgressDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rennonix.model.ClassTable;
import com.rennonix.net.PostStringRequest;
import com.rennonix.view.SingleChoiceDialog;

import java.util.List;
import java.util.Map;

/**
 * 添加自定义课表条目(TN005); 提交成功后按所选提醒设闹钟并回到课表.
 */
public class ClassTableDetailConstomEditActivity extends ClassTableDetailEditActivity {

	/** 提交后服务器返回的条目(代替父类的单个条目) */
	List<ClassTable> classTable;

	@Override
	public void initData() {
		super.initData();
		// classType 2 marks the entry as custom, and submit sends the same value as the classType
		// parameter.
		classType = 2;
		handler = new CustomEditHandler(this);
	}

	@Override
	public void initListeners() {
		datePicker = new com.rennonix.view.WheelPickerDialog(this, years, months, days);
		datePicker.setDateSelectListener(new CustomDateSelectListener(this));
		timePicker = new com.rennonix.view.WheelPickerDialog(this, hours, minutes);
		timePicker.setTimeSelectListener(new CustomTimeSelectListener(this));
		repeatSwitch.setOnCheckedChangeListener(new CustomRepeatSwitchListener(this));
		startTimeSwitch.setOnCheckedChangeListener(new CustomStartTimeSwitchListener(this));
		setClickListener(new ClassTableEditClickListener(this, this));
	}

	@Override
	void showReminderChoice() {
		new SingleChoiceDialog(this, LEADS, new CustomReminderListener(this)).showPicker();
	}

	@Override
	void submit() {
		progressDialog = new ProgressDialog(this);
		progressDialog.show();
		Map<String, String> params = editParams();
		// This is added on top of the shared fields from editParams, so TN005 receives every field
		// TU005 gets plus classType.
		params.put("classType", "2");
		new AsyncHttpClient().post(this, PostStringRequest.toApiBase(CLASS_URL + "TN005"), new RequestParams(params),
				new CustomUploadCallback(this));
	}
}
