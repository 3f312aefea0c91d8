/*
 * Handles the server reply to a course delete. A non-zero res shows the server message and keeps
 * the screen open. Zero returns RESULT_OK with the course's list position and closes the screen.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

final class CourseDeleteResultCallback implements ResultCallback
{

	final CourseDeleteConfirmListener parent;

	CourseDeleteResultCallback(CourseDeleteConfirmListener parent)
	{
	
		this.parent = parent;
	}

	@Override
	public final void onResult(Result result)
	{
		// res must be a decimal integer string, because parseInt throws NumberFormatException on
		// anything else.
		int res = Integer.parseInt(result.getRes());
		if (res != 0) {
			parent.clickListener.activity.showMessage(result.getMsg());
		}else {
			Intent intent = new Intent();
			intent.putExtra("position",parent.clickListener.activity.position);
			parent.clickListener.activity.setResult(Activity.RESULT_OK,intent);
			parent.clickListener.activity.finish();
		}
	}
}
