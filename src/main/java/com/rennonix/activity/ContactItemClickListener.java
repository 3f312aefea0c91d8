/*
 * Returns the tapped contact's phone number as "phone" with RESULT_OK and closes. The position
 * indexes contacts directly, matching the adapter built over that same list.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选中的联系人号码返回给调用者
 */
final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final ContactsListActivity activity;

	ContactItemClickListener(ContactsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.setResult(ContactsListActivity.RESULT_OK,
				new Intent().putExtra("phone", activity.contacts.get(position).getPhoneNum()));
		activity.finish();
	}
}
