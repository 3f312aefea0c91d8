/*
 * Handler that only keeps a reference to its fragment.
 */
package com.rennonix.fragment;

import android.os.Handler;

final class SelectHandler extends Handler {
	final SelectClricleFragment fragment;

	SelectHandler(SelectClricleFragment fragment) {
		this.fragment = fragment;
	}
}
