/*
 * Combines the phone-and-code fragment with a password field and a confirm button that stays
 * disabled until onConfirm is called. The fragment receives this activity as its ConfirmListener.
 * The getTitleText, getSubmitTask and getCodeType hooks let RegisterPhotoActivity reuse the
 * screen, and PasswordSubmitListener reads the submit task when posting.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.rennonix.R;
import com.rennonix.fragment.RetrievePhotoFragment;
import com.rennonix.model.ConfirmListener;
import com.rennonix.view.LoadingDialog;

/**
 * 找回密码: 上面是手机号和验证码(RetrievePhotoFragment), 验证码发出后填新密码提交.
 */
public class RetrievePhotoActivity extends BaseActivity implements ConfirmListener {

	RetrievePhotoFragment fragment;
	EditText passwordEdit;
	Button confirmButton;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_retrieve_photo);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		passwordEdit = (EditText) findViewById(R.id.retrieve_password_edit);
		confirmButton = (Button) findViewById(R.id.retrieve_confirm_button);
		loadingDialog = LoadingDialog.create(this);
		fragment = new RetrievePhotoFragment(this);
		getSupportFragmentManager().beginTransaction().add(R.id.retrieve_container, fragment).commit();
	}

	@Override
	public void setupViews() {
		// Disabled until onConfirm, so no password can be submitted before then.
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(new PasswordSubmitListener(this, this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The fragment was added with an asynchronous commit, so its title view is read here
		// rather than right after the commit.
		fragment.getTitleView().setText(getTitleText());
	}

	String getTitleText() {
		return getString(R.string.home_retrieve_title);
	}

	/** 提交新密码的接口. */
	String getSubmitTask() {
		return "UU002";
	}

	@Override
	public String getCodeType() {
		return "2";
	}

	@Override
	public void onConfirm() {
		confirmButton.setEnabled(true);
	}
}
