/*
 * Drops every image whose stored index equals the given one. Images are matched by getIndex, not
 * by list position, and refreshImages is called after each removal.
 */
package com.rennonix.activity;

import com.rennonix.data.ImageRemoveCallback;
import com.rennonix.model.ImageFiles;

final class ImageRemoveListener implements ImageRemoveCallback {
	ImageRemoveListener(final ClassTableDetailEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onRemove(int i) {
		for (int j = 0; j < activity.imageFiles.size(); j++) {
			if (((ImageFiles) activity.imageFiles.get(j)).getIndex() == i) {
				activity.imageFiles.remove(j);
				activity.refreshImages();
			}
		}

	}

	final ClassTableDetailEditActivity activity;
}
