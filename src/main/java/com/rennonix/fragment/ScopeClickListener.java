/*
 * Click handler for a scope's delete icon that passes the fragment's current scope to
 * scopeListener with 0 as the second argument.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.BaseClickListener;

/**
 * 范围的删除图标: 把要删除的范围交给 scopeListener.
 */
final class ScopeClickListener extends BaseClickListener {

	final UserScopeFragment fragment;

	ScopeClickListener(UserScopeFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// scope is read from the fragment at click time, so it must already hold the scope this
		// icon belongs to.
		fragment.scopeListener.onReminderSelected(fragment.scope, 0);
	}
}
