/*
 * Multiplies the current scale by each pinch step's factor, for example 2 × 1.1 = 2.2, and leaves
 * clamping to zoomTo.
 */
package com.rennonix.view;

import android.view.ScaleGestureDetector;

/** 双指缩放. */
final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final ZoomImageView view;

	ZoomScaleListener(ZoomImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		view.zoomTo(view.getScaleX() * detector.getScaleFactor());
		return true;
	}
}
