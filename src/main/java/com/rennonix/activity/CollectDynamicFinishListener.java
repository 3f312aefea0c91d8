/*
 * Click listener that finishes the CicleDynamicCollectDynamicActivity it holds, whichever view it
 * is attached to.
 */
package com.rennonix.activity;

import android.view.View;

final class CollectDynamicFinishListener implements View.OnClickListener {
	final CicleDynamicCollectDynamicActivity activity;

	CollectDynamicFinishListener(
			CicleDynamicCollectDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
