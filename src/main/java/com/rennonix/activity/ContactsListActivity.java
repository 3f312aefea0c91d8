/*
 * Loads the phone contacts in setupViews, shows each one by its toString in a simple list, and
 * returns the tapped one's number through ContactItemClickListener.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.model.CicleFriendPhoneBean;
import com.rennonix.net.ContactUtil;

import java.util.List;

/**
 * 手机通讯录, 点一个联系人返回其号码 ("phone")
 */
public class ContactsListActivity extends BaseActivity {
	List<CicleFriendPhoneBean> contacts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_contacts_list);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setupViews() {
		// Contacts load synchronously, before the adapter is built.
		contacts = ContactUtil.loadContacts(this);
		ListView listView = (ListView) findViewById(R.id.contacts_list);
		listView.setAdapter(new ArrayAdapter<CicleFriendPhoneBean>(this, android.R.layout.simple_list_item_1, contacts));
		listView.setOnItemClickListener(new ContactItemClickListener(this));
	}
}
