/*
 * Applies a finished image load to the edit screen. imageType decides whether the bitmap becomes a
 * processed background on the given view or the background of one of the two ID card views.
 */
package com.rennonix.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.rennonix.net.BitmapProcessor;

final class AvatarLoadListener extends SimpleImageLoadingListener {
	final MebasicEditActivity activity;
	private final int imageType;
	private final View targetView;

	AvatarLoadListener(MebasicEditActivity activity, int imageType,
			View targetView) {
		this.activity = activity;
		this.imageType = imageType;
		this.targetView = targetView;
	}

	/**
	 * Suppresses warnings for the deprecated BitmapDrawable(Bitmap) constructor and for
	 * setBackgroundDrawable.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		switch (imageType) {
		case 1:
			activity.hideProgress();
			// Only type 1 passes the bitmap through BitmapProcessor and hides the progress
			// indicator.
			Bitmap bmp = BitmapProcessor.process(loadedImage);
			BitmapDrawable drawable = new BitmapDrawable(bmp);
			targetView.setBackgroundDrawable(drawable);
			break;
		case 9:
			BitmapDrawable drawable2 = new BitmapDrawable(loadedImage);
			activity.idCardView.setBackgroundDrawable(drawable2);
			// Clearing the foreground image lets the new background show. Types other than 1, 9
			// and 10 do nothing.
			activity.idCardView.setImageBitmap(null);
			break;
		case 10:
			BitmapDrawable drawable3 = new BitmapDrawable(loadedImage);
			activity.teacherIdCardView.setBackgroundDrawable(drawable3);
			activity.teacherIdCardView.setImageBitmap(null);
			break;
		}
	}
}
