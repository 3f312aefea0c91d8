/*
 * Starts a content pick limited to image MIME types from the wrapped activity; the caller must
 * match the requestCode it passes here in onActivityResult.
 */
package com.rennonix.view;

import android.app.Activity;
import android.content.Intent;

/**
 * 选择图片: 打开系统图库, 结果以请求码回到 activity 的 onActivityResult.
 */
public class PhotoPicker {

	private final Activity activity;

	public PhotoPicker(Activity activity) {
		this.activity = activity;
	}

	public void show(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}
}
