/*
 * Submits the two parts of fieldDialogB as field 4.
 */
package com.rennonix.activity;

import java.util.HashMap;

import com.rennonix.data.ActionCallback;

final class SaveField4Callback implements ActionCallback {
	final MebasicEditActivity activity;

	SaveField4Callback(MebasicEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		String headField1 = activity.fieldDialogB.firstPart;
		String headField2 = activity.fieldDialogB.secondPart;
		activity.requestParams = new HashMap<String, String>();
		activity.requestParams.put("fieldid", 4 + "");
		// The parts are joined with no separator; for example, "A" and "B" give "AB". A null part
		// becomes the text "null".
		activity.requestParams.put("data", headField1 + headField2);
		activity.submitField(activity.requestParams, 4);
	}

}
