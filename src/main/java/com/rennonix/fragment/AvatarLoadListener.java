/*
 * Universal Image Loader completion listener that passes the downloaded avatar through
 * BitmapProcessor.process and shows the result in the fragment's avatarView; a null bitmap or a
 * view that is gone is ignored.
 */
package com.rennonix.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.rennonix.net.BitmapProcessor;

/**
 * 头像加载完成: 圆形头像放进 avatarView.
 */
final class AvatarLoadListener extends SimpleImageLoadingListener {
	final ProfileobjMyWeiXiaoFragment fragment;

	AvatarLoadListener(ProfileobjMyWeiXiaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && fragment.avatarView != null) {
			fragment.avatarView.setImageBitmap(BitmapProcessor.process(loadedImage));
		}
	}
}
