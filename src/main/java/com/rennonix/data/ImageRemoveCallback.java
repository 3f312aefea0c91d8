/*
 * Receives the index of the image the caller wants removed.
 */
package com.rennonix.data;

public interface ImageRemoveCallback {

	void onRemove(int index);
}
