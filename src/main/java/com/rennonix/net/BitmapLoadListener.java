/*
 * Image-loader callback that fills the ImageView given at construction once a load finishes. A
 * null bitmap gets a fixed resource; any other bitmap is replaced by a scaled and then rounded
 * copy.
 */
package com.rennonix.net;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

final class BitmapLoadListener extends SimpleImageLoadingListener {
	private final ImageView imageView;

	BitmapLoadListener(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view,
                                        Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		if (loadedImage == null) {
			imageView.setImageResource(2130837678);
		} else {
			// Scaling runs first, so the rounding works on the already-scaled bitmap.
			Bitmap target = BitmapProcessor.scale(loadedImage);
			target = BitmapProcessor.round(target);
			imageView.setImageBitmap(target);
		}
	}
}
