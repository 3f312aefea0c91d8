/*
 * Click handler for dialog options that turns an action type into a request or a phone call, then
 * dismisses the helper dialog.
 */
package com.rennonix.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	private final int actionType;
	private final String actionData;

	final KuoKeDetailActivity activity;

	ActionClickListener(KuoKeDetailActivity activity, int actionType,
			String actionData) {
		this.activity = activity;
		this.actionType = actionType;
		this.actionData = actionData;
	}

	@Override
	public void onClick(View v) {
		// Types 1 and 2 send the same request name with the argument pairs (3, 0) and (0, 1). Type
		// 3 dials actionData through callPhone.
		if (actionType == 1) {
			activity.requestExtend("TU225", 3, 0);
		}
		if (actionType == 2) {
			activity.requestExtend("TU225", 0, 1);
		}
		if (actionType == 3) {
			KuoKeDetailActivity.callPhone(activity, actionData);
		}
		// Runs for every type, including values that match no branch.
		activity.helperDialog.dialog.dismiss();
	}
}
