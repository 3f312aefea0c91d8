/*
 * Main-thread handler that hands a loaded timetable list to ClassTableFragment.showTable.
 */
package com.rennonix.fragment;

import android.os.Handler;
import android.os.Message;

import com.rennonix.model.ClassTable;

import java.util.List;

final class ClassTableHandler extends Handler {

	final ClassTableFragment fragment;

	ClassTableHandler(ClassTableFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Only what 2 is handled; its obj must be a List of ClassTable or the cast fails at
		// showTable.
		if (msg.what == 2) {
			fragment.showTable((List<ClassTable>) msg.obj);
		}
	}
}
