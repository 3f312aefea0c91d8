/*
 * Result callback bound to one Context.
 */
package com.rennonix.net;

import android.content.Context;

import com.rennonix.model.Result;

/** TN009 评论申请的返回: 提示服务器的说明 */
final class CommentSubmitCallback implements ResultCallback {

	private final Context context;

	CommentSubmitCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onResult(Result result) {
		// The message is shown whatever res holds, success or failure, and nothing else is done.
		ViewUtil.showToast(context, result.getMsg());
	}
}
