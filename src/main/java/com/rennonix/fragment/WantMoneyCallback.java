/*
 * Handles replies to the earn-money screen's requests: always hides the loading dialog, shows the
 * server message on failure, and on success replaces the course list only for task TQ003.
 */
package com.rennonix.fragment;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Course;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;
import com.rennonix.net.ViewUtil;

/** 我要赚钱的请求返回; TQ003 是可分享的课程列表 */
final class WantMoneyCallback implements ResultCallback {

	final WantMoneyFragemnt fragment;
	private final String taskId;

	WantMoneyCallback(WantMoneyFragemnt fragment, String taskId, int position) {
		this.fragment = fragment;
		this.taskId = taskId;
	}

	@Override
	public void onResult(Result result) {
		fragment.loadingDialog.dismiss();
		// Successful replies for any other task id only dismiss the dialog.
		if (!"0".equals(result.getRes())) {
			ViewUtil.showToast(fragment.getActivity(), result.getMsg());
		} else if ("TQ003".equals(taskId)) {
			// Cleared before adding, so each TQ003 reply replaces the list rather than growing it.
			fragment.courses.clear();
			fragment.courses.addAll(JSON.parseArray(result.getInfo(), Course.class));
			fragment.courseAdapter.notifyDataSetChanged();
		}
	}
}
