/*
 * Vertical layout whose first child is a header that vertical drags shrink and regrow.
 * onInterceptTouchEvent decides once a move passes the touch slop whether to take the gesture, and
 * onTouchEvent then changes the header's height by each move's distance through setHeaderHeight.
 * The height is clamped between 0 and the header height recorded on the first intercept check.
 */
package com.rennonix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 头部可收起的竖直布局: 第一个子控件是头部, 其后是内容. 头部展开时上拖收起头部;
 * 收起后只有列表已在顶部 (OnGiveUpTouchEventListener) 时下拖才展开.
 */
public class StickyLayout extends LinearLayout {

	private OnGiveUpTouchEventListener giveUpTouchEventListener;
	private final int touchSlop;
	/**
	 * Stays -1 until the first intercept check records the open header height; onTouchEvent
	 * ignores every event while it is still -1.
	 */
	private int originalHeight = -1;
	private float lastY;
	private float downY;

	public StickyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnGiveUpTouchEventListener(OnGiveUpTouchEventListener l) {
		giveUpTouchEventListener = l;
	}

	private View header() {
		return getChildAt(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		View header = header();
		if (header == null || getChildCount() < 2) {
			return false;
		}
		// Recorded only once, so later heights are compared with the fully open header.
		if (originalHeight < 0) {
			originalHeight = header.getHeight();
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			return false;
		case MotionEvent.ACTION_MOVE:
			// Measured from the down point, not the last move, so small jitter never crosses the
			// slop.
			float dy = event.getY() - downY;
			if (Math.abs(dy) <= touchSlop) {
				return false;
			}
			int height = header.getHeight();
			// An upward drag is taken whenever any part of the header is still showing.
			if (dy < 0 && height > 0) {
				return true;
			}
			// A downward drag is taken only while the header is partly closed and the listener
			// reports the list at its top; with no listener it is never taken.
			return dy > 0 && height < originalHeight && giveUpTouchEventListener != null
					&& giveUpTouchEventListener.isListAtTop();
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View header = header();
		if (header == null || originalHeight < 0) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Example: header 120 px, lastY 300, event at 280 gives 100; setHeaderHeight then
			// clamps the result.
			setHeaderHeight((int) (header.getHeight() + event.getY() - lastY));
		}
		// Updated on every action, so each move is measured from the previous event.
		lastY = event.getY();
		return true;
	}

	void setHeaderHeight(int height) {
		View header = header();
		header.getLayoutParams().height = Math.max(0, Math.min(height, originalHeight));
		header.requestLayout();
	}
}
