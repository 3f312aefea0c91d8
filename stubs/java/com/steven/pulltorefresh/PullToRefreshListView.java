/*
 * Stand-in for the PullToRefreshListView of the "com.steven.pulltorefresh" pull-to-refresh
 * library, which no package registry serves. This is a stand-in, not the original library.
 */
package com.steven.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A vertical layout holding a refresh header and a {@link ListView}. The header is a separate
 * view above the list, not a list header row, so item positions in the list are unchanged.
 * <p>
 * When the list is scrolled to its top (or empty or hidden) and the user drags down past a
 * threshold, the header is shown and the listener's {@link OnRefreshListener#onRefresh()} is
 * called once; {@link #onRefreshComplete()} hides the header again. Without a listener nothing
 * happens on a pull.
 */
public class PullToRefreshListView extends LinearLayout {

	private static final float THRESHOLD_DP = 60f;

	private final ListView listView;
	private final LinearLayout headerView;
	private final int touchSlop;
	private final float threshold;

	private OnRefreshListener onRefreshListener;
	private boolean refreshing;

	/** Whether this view follows the current gesture as a pull. */
	private boolean pulling;
	/** Whether the current gesture has already started a refresh. */
	private boolean triggered;
	private float downX;
	private float downY;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		float density = context.getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = THRESHOLD_DP * density;

		headerView = new LinearLayout(context);
		headerView.setOrientation(HORIZONTAL);
		headerView.setGravity(Gravity.CENTER);
		int padding = (int) (10 * density);
		headerView.setPadding(padding, padding, padding, padding);
		ProgressBar progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleSmall);
		progressBar.setIndeterminate(true);
		headerView.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		TextView label = new TextView(context);
		label.setText("正在刷新…");
		label.setPadding(padding, 0, 0, 0);
		headerView.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		headerView.setVisibility(GONE);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		listView = new ListView(context);
		// Height 0 with weight 1: the list takes whatever the header leaves.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	/**
	 * The inner list; callers set its adapter, listeners and empty view on it directly.
	 */
	public ListView getRefreshableView() {
		return listView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/**
	 * Ends a refresh: hides the header so the next pull can start one again.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		headerView.setVisibility(GONE);
	}

	/**
	 * Shows the refreshing header without calling the listener, for a load the caller started
	 * itself. {@link #onRefreshComplete()} ends it.
	 */
	public void setRefreshing() {
		refreshing = true;
		headerView.setVisibility(VISIBLE);
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startGesture(event);
			return false;
		case MotionEvent.ACTION_MOVE:
			if (!pulling && canStartPull()) {
				float dx = event.getX() - downX;
				float dy = event.getY() - downY;
				if (dy > touchSlop && dy > Math.abs(dx)) {
					// From here on the moves come to onTouchEvent, not to the list.
					pulling = true;
				}
			}
			return pulling;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			return false;
		default:
			return pulling;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached only when no child took the touch (for example a hidden, empty list);
			// keep the gesture when a pull could start from it.
			startGesture(event);
			return canStartPull();
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (!pulling && canStartPull() && dy > touchSlop) {
				pulling = true;
			}
			if (pulling && !triggered && dy >= threshold && canStartPull()) {
				triggered = true;
				startRefresh();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			return true;
		default:
			return true;
		}
	}

	private void startGesture(MotionEvent event) {
		downX = event.getX();
		downY = event.getY();
		pulling = false;
		triggered = false;
	}

	/**
	 * Whether a pull may start now: a listener is set, no refresh is running and the list shows
	 * its first row at the top (or has no rows on screen).
	 */
	private boolean canStartPull() {
		return onRefreshListener != null && !refreshing && isListAtTop();
	}

	private boolean isListAtTop() {
		if (listView.getVisibility() != VISIBLE || listView.getChildCount() == 0) {
			return true;
		}
		if (listView.getFirstVisiblePosition() > 0) {
			return false;
		}
		View first = listView.getChildAt(0);
		return first.getTop() >= listView.getPaddingTop();
	}

	private void startRefresh() {
		refreshing = true;
		headerView.setVisibility(VISIBLE);
		OnRefreshListener listener = onRefreshListener;
		if (listener != null) {
			listener.onRefresh();
		}
	}
}
