/*
 * Draws a copy of the current group's header over the top of an expandable list. The header view
 * comes from OnHeaderUpdateListener.createHeaderView; it is measured and laid out alongside the
 * list, drawn after the list's children, and refilled by refreshHeader after each layout and each
 * scroll of a non-empty list. A tap released on it expands or collapses the group shown at the
 * top. The list registers itself as its own scroll listener and forwards both scroll callbacks to
 * any listener a caller sets.
 */
package com.rennonix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/** 组头悬停在顶部的可展开列表; 下一组的行顶上来时把组头推上去 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	private View headerView;
	private int headerWidth;
	private int headerHeight;
	private OnHeaderUpdateListener headerUpdateListener;
	private OnScrollListener scrollListener;

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calls the super version directly because the override below only stores the caller's
		// listener; without this the header would never be refreshed on scroll.
		super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Keeps this view registered as the real scroll listener; onScroll and
		// onScrollStateChanged forward to the stored one.
		scrollListener = l;
	}

	public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
		headerUpdateListener = listener;
		// headerView is non-null only while a listener is set, which lets refreshHeader call the
		// listener without a null check; requestLayout gets the new header measured and placed.
		headerView = listener == null ? null : listener.createHeaderView();
		if (headerView != null) {
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// The header is not a child of the list, so nothing else measures it; it gets the
			// list's own specs.
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			refreshHeader();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerView != null && getChildCount() > 0) {
			// Drawn after the children so it covers the first rows; skipped while the list has no
			// child views.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the release of a touch inside the header's current top-to-bottom span is taken,
		// which also follows the header while it is pushed up; every other event goes to the list
		// unchanged.
		if (headerView != null && ev.getAction() == MotionEvent.ACTION_UP && ev.getY() >= headerView.getTop()
				&& ev.getY() <= headerView.getBottom()) {
			// The same group refreshHeader shows: the one owning the first visible flat position.
			int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
			if (group >= 0 && getExpandableListAdapter() != null && group < getExpandableListAdapter().getGroupCount()) {
				if (isGroupExpanded(group)) {
					collapseGroup(group);
				} else {
					expandGroup(group);
				}
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/** 按第一个可见组更新组头, 下一组的行到了组头底部时把它上推 */
	void refreshHeader() {
		if (headerView == null || getExpandableListAdapter() == null) {
			return;
		}
		int first = getFirstVisiblePosition();
		int group = getPackedPositionGroup(getExpandableListPosition(first));
		if (group < 0 || group >= getExpandableListAdapter().getGroupCount()) {
			return;
		}
		int top = 0;
		// Example: headerHeight 60 and the next group's header row at top 40 give top = -20, so
		// the pinned header spans -20 to 40 and ends exactly where that row starts. getChildAt(1)
		// is the view for first + 1.
		int next = getPackedPositionGroup(getExpandableListPosition(first + 1));
		View nextView = getChildAt(1);
		if (next == group + 1 && nextView != null && nextView.getTop() < headerHeight) {
			top = nextView.getTop() - headerHeight;
		}
		// The header is refilled for the current group before it is moved, then invalidate redraws
		// it.
		headerUpdateListener.updateGroupView(headerView, group);
		headerView.layout(0, top, headerWidth, headerHeight + top);
		invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// An empty adapter has no first group to show, so the refresh is skipped.
		if (totalItemCount > 0) {
			refreshHeader();
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
