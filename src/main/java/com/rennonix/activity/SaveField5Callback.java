/*
 * Submits the two parts of fieldDialogC as field 5.
 */
package com.rennonix.activity;

import java.util.HashMap;

import com.rennonix.data.ActionCallback;

final class SaveField5Callback implements ActionCallback {
	final MebasicEditActivity activity;

	SaveField5Callback(MebasicEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		String type1 = activity.fieldDialogC.firstPart;
		String type2 = activity.fieldDialogC.secondPart;
		activity.requestParams = new HashMap<String, String>();
		activity.requestParams.put("fieldid", 5 + "");
		// The parts are joined with a slash; for example, "A" and "B" give "A/B". A null part
		// becomes the text "null".
		activity.requestParams.put("data", type1 + "/" + type2);
		activity.submitField(activity.requestParams, 5);
	}

}
