/*
 * Handles taps and drags for ZoomImageView: a single tap calls the view's close callback when one
 * is set, a double tap toggles the scale through zoomTo, and a drag moves the view only while it
 * is zoomed in.
 */
package com.rennonix.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** 单击关闭, 双击放大/还原, 放大后拖动. */
final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ZoomImageView view;

	ZoomGestureListener(ZoomImageView view) {
		this.view = view;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (view.callBack != null) {
			view.callBack.onClose();
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Any scale above 1, such as 3 after a pinch, goes back to 1, which also clears the
		// translation.
		view.zoomTo(view.getScaleX() > 1f ? 1f : 2f);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (view.getScaleX() > 1f) {
			// The distances are the previous position minus the new one, so they are subtracted to
			// make the image follow the finger.
			view.setTranslationX(view.getTranslationX() - distanceX);
			view.setTranslationY(view.getTranslationY() - distanceY);
		}
		return true;
	}
}
