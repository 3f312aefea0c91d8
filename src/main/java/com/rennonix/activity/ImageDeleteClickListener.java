/*
 * Ties a fixed image index to a click, so onRemove receives the index captured at construction,
 * not the view's current position.
 */
package com.rennonix.activity;

import android.view.View;

import com.rennonix.data.ImageRemoveCallback;

final class ImageDeleteClickListener implements View.OnClickListener {

	final ImageRemoveCallback callback;
	final int index;

	ImageDeleteClickListener(ImageRemoveCallback callback, int index) {
		this.callback = callback;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		callback.onRemove(index);
	}
}
