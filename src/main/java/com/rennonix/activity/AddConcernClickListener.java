/*
 * Handles clicks on the add-concern screen. One view validates the trimmed phone input and then
 * calls addConcern. Another closes the screen. A third opens ContactsListActivity to pick a
 * contact.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.data.AppConstants;
import com.rennonix.listener.BaseClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AddConcernClickListener extends BaseClickListener {

	AddConcernClickListener(AddConcernActivityForWANG activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case 2131100164:
			// The trimmed input must match AppConstants.numberPattern in full; only then is the concern
			// added.
			String s = activity.phoneEdit.getText().toString().trim();
			Pattern pattern = Pattern.compile(AppConstants.numberPattern);
			Matcher matcher = pattern.matcher(s);
	                
			// A failed match keeps the screen open and shows the message "请输入正确的手机号！".
			if(matcher.matches())
			{
				AddConcernActivityForWANG.addConcern(activity, activity);
			}else
			{
				activity.showMessage("请输入正确的手机号！");
			}		
			
			break;

		case 2131099686:
			activity.finish();
			break;
		case 2131099953:
			// The extra type 1 goes along with request code 0, so the picked contact returns
			// through the activity's onActivityResult under code 0.
			Intent intent = new Intent(activity, ContactsListActivity.class);
			intent.putExtra("type", 1);
			activity.startActivityForResult(intent, 0);				
			break;
		}
	}

	final AddConcernActivityForWANG activity;
}
