/*
 * Zooms by changing the view's own scaleX, scaleY and translation rather than an image matrix.
 * Every touch goes to both a ScaleGestureDetector with ZoomScaleListener and a GestureDetector
 * with ZoomGestureListener, and both route scale changes through zoomTo.
 */
package com.rennonix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.rennonix.callback.FinishCallback;

/** 可缩放的大图: 双指缩放, 双击放大/还原, 放大后拖动, 单击关闭. */
public class ZoomImageView extends ImageView {

	static final float MAX_SCALE = 4f;
	FinishCallback callBack;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
		gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
	}

	public void setOnCallBack(FinishCallback callBack) {
		this.callBack = callBack;
	}

	void zoomTo(float scale) {
		// Example: 2 × 2.5 = 5 is clamped to 4, and 0.8 to 1; back at scale 1 the translation is
		// reset so the image returns to its place.
		scale = Math.max(1f, Math.min(MAX_SCALE, scale));
		setScaleX(scale);
		setScaleY(scale);
		if (scale == 1f) {
			setTranslationX(0);
			setTranslationY(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Consumes every event so both detectors keep receiving the whole gesture.
		return true;
	}
}
