/*
 * Base class for order tabs that runs initViews and then initListeners when the view is created,
 * so listeners can rely on the views already being found.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** 订单标签页的基类: 子类先填好根视图再调 super.onCreateView, 这里找控件再绑监听 */
public abstract class OrderFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initViews();
		initListeners();
		// Subclasses return their own root view, so this null is never the view actually shown.
		return null;
	}

	public abstract void initViews();

	public abstract void initListeners();
}
