/*
 * Submits the two parts of fieldDialogA as field 3.
 */
package com.rennonix.activity;

import java.util.HashMap;

import com.rennonix.data.ActionCallback;

final class SaveField3Callback implements ActionCallback {
	final MebasicEditActivity activity;

	SaveField3Callback(MebasicEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		String graduation1 = activity.fieldDialogA.firstPart;
		String graduation2 = activity.fieldDialogA.secondPart;
		activity.requestParams = new HashMap<String, String>();
		activity.requestParams.put("fieldid", 3 + "");
		// The parts are joined with no separator; for example, "A" and "B" give "AB". A null part
		// becomes the text "null".
		activity.requestParams.put("data", graduation1 + graduation2);
		activity.submitField(activity.requestParams, 3);
	}

}
