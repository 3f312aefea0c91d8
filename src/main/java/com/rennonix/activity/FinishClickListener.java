/*
 * Click listener that finishes the CicleDynameicWhoCanSeeActivity it holds, whichever view it is
 * attached to.
 */
package com.rennonix.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final CicleDynameicWhoCanSeeActivity activity;

	FinishClickListener(
			CicleDynameicWhoCanSeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
