/*
 * Reuses the parent editor when it is opened from a reminder notice, swapping in NoticeEditHandler
 * after the parent setup and sending TU005 through HttpRequest with an EditResultCallback.
 */
package com.rennonix.activity;

import com.rennonix.net.HttpRequest;

/**
 * 从上课提醒通知打开的课表条目编辑; 提交(TU005)后回 RESULT_OK 及所改的各项.
 */
public class ClassTableDetailEditActivityForNotice extends ClassTableDetailEditActivity {

	@Override
	public void initData() {
		super.initData();
		handler = new NoticeEditHandler(this);
	}

	@Override
	void submit() {
		progressDialog = new android.app.ProgressDialog(this);
		progressDialog.show();
		HttpRequest.send(this, CLASS_URL + "TU005", editParams(), new EditResultCallback(this));
	}
}
