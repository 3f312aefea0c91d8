/*
 * Shows a finished image load in the activity's zoomImageView.
 */
package com.rennonix.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

final class ImageViewLoadingListener extends SimpleImageLoadingListener {

	final ImageViewActivity activity;

	ImageViewLoadingListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// The bitmap goes into zoomImageView before the superclass call, and the view argument
		// passed in is not used.
		activity.zoomImageView.setImageBitmap(bitmap);
		super.onLoadingComplete(imageUri, view, bitmap);
	}
}
