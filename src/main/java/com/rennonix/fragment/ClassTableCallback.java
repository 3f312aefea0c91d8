/*
 * Handles the class-table reply by parsing its info payload into a list of ClassTable. A non-empty
 * list goes to the fragment's tableHandler as message 2. An empty list while the fragment's
 * loadMode is 2 posts message 120 to mainHandler instead. The loading dialog is closed afterwards.
 */
package com.rennonix.fragment;

import android.os.Message;

import com.rennonix.model.ClassTable;
import com.rennonix.model.Result;
import com.rennonix.net.ClassTableParser;
import com.rennonix.net.ResultCallback;

import java.util.List;

final class ClassTableCallback implements ResultCallback {
	
	ClassTableCallback(ClassTableFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(Result result) {
		List<ClassTable> classTables = ClassTableParser.parse(result.getInfo());
		if (classTables.size() > 0) {
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = classTables;
			fragment.tableHandler.sendMessage(msg);
		}
		// Both checks test the same list, so at most one of the two messages is sent per reply.
		if (classTables.size() == 0
				&& fragment.loadMode == 2) {
			System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>ThankS!");
			Message msg = Message.obtain();
			msg.what = 120;
			fragment.mainHandler.sendMessage(msg);
		}
		
		fragment.loadingDialog.dismiss();
	}
	
	final ClassTableFragment fragment;
}
