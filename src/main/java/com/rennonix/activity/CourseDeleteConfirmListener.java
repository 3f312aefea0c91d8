/*
 * Handles the answer from the course-delete confirmation dialog. Only genre 2 sends the request,
 * with the course id and the user's id and uuid, and its reply goes to CourseDeleteResultCallback.
 */
package com.rennonix.activity;

import java.util.HashMap;
import java.util.Map;

import com.rennonix.callback.DialogCallback;
import com.rennonix.net.HttpRequest;

final class CourseDeleteConfirmListener implements DialogCallback
{

	final CourseOneClickListener clickListener;

	CourseDeleteConfirmListener(CourseOneClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public final void onConfirm(int genre)
	{
		if(genre==2){
			final Map<String, String> params = new HashMap<String, String>();
			params.put("courseid", clickListener.activity.course.getCourseId());
	        params.put("userid", clickListener.activity.user.getUserid());
	        params.put("uuid", clickListener.activity.user.getUuid());
	        HttpRequest.request(clickListener.activity, "http://h5.school.example/index.php/App/RequestInterface/send/taskid/TD003", params, new CourseDeleteResultCallback(this));
		}
		// This runs for every genre, right after the request call returns and without waiting for
		// the reply.
		clickListener.activity.confirmDialog.dialog.dismiss();
	}
}
