/*
 * Opens the advertisement URL, exactly as given, in whatever app handles ACTION_VIEW.
 */
package com.rennonix.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** 点活动图片: 打开活动页(地址已附微校号). */
final class ActivitysItemClickListener implements View.OnClickListener {

	final Context context;
	private final String url;

	ActivitysItemClickListener(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
