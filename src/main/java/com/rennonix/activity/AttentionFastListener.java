/*
 * Keeps a CicleFastAttentionToMeActivity reference, and the class body declares no callback
 * methods.
 */
package com.rennonix.activity;

final class AttentionFastListener implements com.rennonix.view.AttentionCallback {
	final CicleFastAttentionToMeActivity activity;

	AttentionFastListener(
			CicleFastAttentionToMeActivity activity) {
		this.activity = activity;
	}

}
