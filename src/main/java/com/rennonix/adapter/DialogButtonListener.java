/*
 * Reacts to taps on the adapter's shared HelperDialog buttons: the action code picks the reaction,
 * and position indexes adapter.items.
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialogButtonListener implements View.OnClickListener {
	private final int action;
	private final int position;
	final KuoKeAdapter adapter;

	DialogButtonListener(KuoKeAdapter kuoKeAdapter, int action, int position) {
		adapter = kuoKeAdapter;
		this.action = action;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Action 4 dismisses the dialog and sends an extend request with action 1. Action 6
		// dismisses it and starts a call to the item's helper mobile through a tel: URI. Actions 5
		// and 7 just dismiss.
		switch (action) {
		case 6:
			adapter.dialog.dialog.dismiss();
			Uri uri = Uri.parse("tel:"
					+ adapter.items.get(position)
							.getHelperMobile());
			Intent intent = new Intent(Intent.ACTION_CALL, uri);
			adapter.context.startActivity(intent);
		case 5:
			adapter.dialog.dialog.dismiss();
			break;
		case 4:
			adapter.dialog.dialog.dismiss();
			adapter.sendExtendRequest(position, 1);
			break;
		case 7:
			adapter.dialog.dialog.dismiss();
			break;
		}
	}
}
