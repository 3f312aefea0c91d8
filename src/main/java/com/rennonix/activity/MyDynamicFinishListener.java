/*
 * Click listener that finishes the CicleDynamicMyDynamicActivity it holds, whichever view it is
 * attached to.
 */
package com.rennonix.activity;

import android.view.View;

final class MyDynamicFinishListener implements View.OnClickListener {
	final CicleDynamicMyDynamicActivity activity;

	MyDynamicFinishListener(
			CicleDynamicMyDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
