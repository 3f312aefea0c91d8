/*
 * Click handler that opens LandingActivity from the welcome fragment's host activity, then
 * finishes that activity so Back does not return to the welcome pages.
 */
package com.rennonix.fragment;

import android.content.Intent;
import android.view.View;

import com.rennonix.activity.LandingActivity;

/** 欢迎页最后一页的开始按钮: 进入登录页. */
final class WelcomeButtonListener implements View.OnClickListener {

	final WelcomeFragment fragment;

	WelcomeButtonListener(WelcomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), LandingActivity.class));
		fragment.getActivity().finish();
	}
}
