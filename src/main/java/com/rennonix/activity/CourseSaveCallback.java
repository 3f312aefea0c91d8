/*
 * Ends a course save by dismissing the loading dialog and showing the server message when res is
 * non-zero. It then finishes CourseOneActivity whether or not the save succeeded.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

final class CourseSaveCallback implements ResultCallback
{

	CourseSaveCallback(CourseOneActivity activity)
	{	
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result)
	{
		activity.loadingDialog.dismiss();
		int res = Integer.parseInt(result.getRes());
		if(res!=0)
		{
			activity.showMessage(result.getMsg());
		}
        activity.finish();
	}

	final CourseOneActivity activity;
}
