/*
 * Image-loader callback that puts a finished avatar bitmap into the home page's avatar view. A
 * null bitmap leaves the current image unchanged. Other loading events keep
 * SimpleImageLoadingListener's empty defaults.
 */
package com.rennonix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/** 头像加载完成后显示在首页. */
final class AvatarRefreshListener extends SimpleImageLoadingListener {

	final TheHomePageActivity activity;

	AvatarRefreshListener(TheHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			activity.ivAvatar.setImageBitmap(loadedImage);
		}
	}
}
