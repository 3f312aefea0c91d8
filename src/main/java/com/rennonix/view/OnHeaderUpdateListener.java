/*
 * Lets a list build its pinned group header once and refresh it for the first visible group.
 */
package com.rennonix.view;

import android.view.View;

/** 悬停组头: 创建一次, 滚动时按第一个可见组刷新 */
public interface OnHeaderUpdateListener {

	View createHeaderView();

	void updateGroupView(View headerView, int firstVisibleGroupPosition);
}
