/*
 * Handles the home-page sync reply. On success it parses info into a CourseTable, stores that and
 * the current time on the activity, and fills the three counters. On failure it only shows the
 * server message.
 */
package com.rennonix.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.CourseTable;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

import java.util.Date;

/** 首页同步(TQ200): 记下同步时间, 显示课程数、交易数和学生数. */
final class SyncCallback implements ResultCallback {

	final TheHomePageActivity activity;

	SyncCallback(TheHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		// The dialog and the progress bar are hidden before res is checked, so they also go away
		// on failure.
		activity.loadingDialog.dismiss();
		activity.progressBar.setVisibility(View.GONE);
		if (!"0".equals(result.getRes())) {
			activity.showToast(result.getMsg() + "");
			return;
		}
		activity.courseTable = JSON.parseObject(result.getInfo(), CourseTable.class);
		activity.lastUpdate = new Date(System.currentTimeMillis());
		activity.tvCourseCount.setText(String.valueOf(activity.courseTable.getCourseCount()));
		activity.tvTradeCount.setText(String.valueOf(activity.courseTable.getTradeCount()));
		activity.tvStudentCount.setText(String.valueOf(activity.courseTable.getStudentCount()));
	}
}
