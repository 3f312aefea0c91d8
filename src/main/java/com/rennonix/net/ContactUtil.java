/*
 * Reads the device contacts provider to turn a phone number into a contact name, photo id and
 * photo, and to list contacts that have a phone number. It also writes text to a time-named file
 * on external storage. findContact compares numbers after removing spaces from the stored ones,
 * while the bulk load removes both spaces and hyphens. Cursors are opened for each query and
 * closed once they have been read.
 */
package com.rennonix.net;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;

import com.rennonix.model.CicleFriendPhoneBean;
import com.rennonix.model.Collect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ContactUtil {
	/**
	 * findContact reads these columns by position: 0 is the name, 1 the number and 2 the photo id.
	 */
	private static final String[] contactProjection = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };

	/**
	 * Takes the first row that the provider's phone filter returns for phoneNumber. If photoId is
	 * above zero it decodes that contact's photo stream; otherwise, or when no row matches, it
	 * decodes a fixed resource.
	 */
	public static Bitmap loadContactPhoto(String phoneNumber, long photoId,
			Context context) {
		Bitmap bitmap = null;
		//  先获取联系人的id
		final String queryUrl = "content://com.android.contacts/data/phones/filter/"
				+ phoneNumber;
		Uri uri = Uri.parse(queryUrl);
		Cursor cursor = context.getContentResolver().query(uri, null, null,
				null, null);
		//如果有联系人
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			Long contactId = cursor.getLong(cursor
					.getColumnIndex("contact_id"));
			// photoId is only tested as a flag, and the photo is looked up by contact id, so any
			// positive photoId gives the same image for a given contact.
			if (photoId > 0) {
				Uri contactUri = ContentUris.withAppendedId(Contacts.CONTENT_URI,
						contactId);
				InputStream input = Contacts.openContactPhotoInputStream(
						context.getContentResolver(), contactUri);
				bitmap = BitmapFactory.decodeStream(input);
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
					}
				}
			} else {
				bitmap = BitmapFactory.decodeResource(
						context.getResources(), 2130837868);
			}
			cursor.close();
		} else {
			bitmap = BitmapFactory.decodeResource(
					context.getResources(), 2130837868);
			cursor.close();
		}
		return bitmap;
	}

	/**
	 * Starts from a Collect built from phoneNumber with the placeholder name 未知. The first phone
	 * row whose number equals phoneNumber once spaces are removed supplies the name and photo id.
	 * Example: a stored "138 0000 1111" matches "13800001111", but "138-0000-1111" does not.
	 */
	public static Collect findContact(String phoneNumber, Context context) {
		Collect collect = new Collect(Collect.INVITATION, phoneNumber, "未知", 0L, null);
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				contactProjection, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String number = cursor.getString(1).replace(" ", "");
				// A null or empty phoneNumber never matches, so the placeholder Collect is
				// returned.
				if (!TextUtils.isEmpty(phoneNumber)) {
					if (number.equals(phoneNumber)) {
						collect.setPhoneName(cursor.getString(0));
						long photoId = cursor.getLong(2);
						collect.setPhotoId(photoId);
						if(photoId != 0){
							collect.setPhotoId(photoId);
						}
						break;
					}
				}
			}
			cursor.close();
		}
		return collect;
	}

	/**
	 * Writes text in the platform default charset to a file named after the current milliseconds
	 * plus ".txt", inside the weixiao folder on external storage. The folder is not created here.
	 * If opening or writing fails, the IOException is printed and the File is still returned,
	 * possibly without content.
	 */
	public static File saveTextToFile(String text) {
		String name = String.valueOf(System.currentTimeMillis());
		File file = null;
		FileOutputStream fileOutputStream = null;
		try {
			file = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "weixiao"
					+ File.separator + name + ".txt");
			fileOutputStream = new FileOutputStream(file);
			byte[] buffer = text.getBytes();
			fileOutputStream.write(buffer);
			fileOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * Builds one bean per contact with its id, its display name, its first phone number with
	 * spaces and hyphens removed, and its version and deleted values taken from its raw contacts.
	 * Example: a first number of "138-0000 1111" is stored as "13800001111".
	 */
	public static List<CicleFriendPhoneBean> loadContacts(Context context) {
		CicleFriendPhoneBean contactsinfo;
		List<CicleFriendPhoneBean> phoneInfos = new ArrayList<CicleFriendPhoneBean>();
		ContentResolver resolver = context.getContentResolver();
		Cursor phoneCursor = resolver.query(Contacts.CONTENT_URI, null, null,
				null, null);// 获取手机联系人
		while (phoneCursor.moveToNext()) {
			contactsinfo = new CicleFriendPhoneBean();
			// 得到手机通讯录联系人信息
			int contacts_Id = phoneCursor
					.getInt(phoneCursor.getColumnIndex(Contacts._ID));
			contactsinfo.setcontactId(contacts_Id);
			Integer hasPhone = phoneCursor
					.getInt(phoneCursor
							.getColumnIndex(Contacts.HAS_PHONE_NUMBER));
			// Only contacts flagged as having a number get the extra phone query; the others are
			// given no number here.
			if (hasPhone > 0) {
				// 获取该联系人的phone实体类
				Cursor phones = context.getContentResolver().query(
						Phone.CONTENT_URI, null,
						"contact_id = " + contacts_Id, null, null);
				if (phones.moveToFirst()) {
					String number = phones
							.getString(phones
									.getColumnIndex(Phone.NUMBER));
					contactsinfo.setPhoneNum(number.replaceAll(" ", "").replaceAll("-", ""));
				}
				phones.close(); // 关闭游标
			}

			String contactName = phoneCursor
					.getString(phoneCursor
							.getColumnIndex(Contacts.DISPLAY_NAME));
			contactsinfo.setPhoneName(contactName);
			Cursor rawcontact = context.getContentResolver().query(
					ContactsContract.RawContacts.CONTENT_URI, null,
					"contact_id =  ?",
					new String[] { String.valueOf(contacts_Id) }, null);
			// Each raw contact row overwrites version and deleted, so when there are several raw
			// contacts the last row read wins.
			while (rawcontact.moveToNext()) {
				contactsinfo.setVersion(rawcontact.getInt(rawcontact
						.getColumnIndex(ContactsContract.RawContacts.VERSION)));
				contactsinfo.setDeleted(rawcontact.getInt(rawcontact
						.getColumnIndex(ContactsContract.RawContacts.DELETED)));
			}
			if (contactsinfo.getPhoneNum() != null
					&& contactsinfo.getPhoneNum() != "") {
				phoneInfos.add(contactsinfo);
			}
			rawcontact.close();

		}
		phoneCursor.close();
		return phoneInfos;

	}
}
