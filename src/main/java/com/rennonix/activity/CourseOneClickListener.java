/*
 * Routes clicks on the single-course edit screen to the CourseOneActivity it wraps. Some views
 * open child screens for a result under request codes 1 and 3, or CoursePriceActivity through
 * openEditor. Others show pickers whose picks arrive in the activity's listeners. The delete and
 * audition views reach the server through confirmDialog or updateCourse. Branches that send an
 * update reuse the shared activity.params map and clear it before filling it.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennonix.listener.BaseClickListener;
import com.rennonix.view.OptionPickerDialog;
import com.rennonix.view.ToastDialog;

final class CourseOneClickListener extends BaseClickListener {

	final CourseOneActivity activity;
	 
	CourseOneClickListener(CourseOneActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override	 
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case 2131099686:
			activity.onBackClicked();
			break;

		case 2131100164:
			// Nothing is saved when isInputValid returns false.
			if (CourseOneActivity.isInputValid(activity))
				activity.saveCourse();
			break;

		case 2131100106:
			// Only editMode 2 allows deletion. The dialog's callback is set again on each click,
			// so the answer reaches a CourseDeleteConfirmListener bound to this listener.
			if (activity.editMode != 2) {
				activity.showMessage("此课程不可删除");
			}else{
				activity.confirmDialog.setMessage("确定要删除课程");
				activity.confirmDialog.setCallback(new CourseDeleteConfirmListener(this));
				activity.confirmDialog.show();
			}
			break;

		case 2131100087:
			final Intent titleintent = new Intent(activity, CourseTitleActivity.class);
			// The current title text is passed in, and the edited title comes back under request
			// code 1.
			titleintent.putExtra("titleStr", activity.titleText.getText()+"");
			activity.startActivityForResult(titleintent, 1);
			break;

		case 2131100090:
			CourseOneActivity.openEditor(activity, CoursePriceActivity.class);
			break;

		case 2131100081:
			activity.originPicker.show();
			break;
		
		case 2131100093:
			activity.countPicker.show();
			break;
		
		case 2131100084:
			activity.gradeSubjectPicker.show();
			break;
		
		case 2131100099:
			activity.schoolPicker.show();
			break;

		case 2131100096:
			Intent timeintent = new Intent(activity, CourseAddText.class);		
			Bundle bundle = new Bundle();
			// The heading travels in a Bundle under "text" and the current course time under
			// "detail". The result returns under request code 3.
			bundle.putString("hand", "上课时间编辑");
			timeintent.putExtra("text", bundle);		
			timeintent.putExtra("detail", activity.course.getCourseTime());
			activity.startActivityForResult(timeintent, 3);
			break;

		case 2131100102:
			// The picker is rebuilt on every click, offering the strings "0" up to the course
			// count. A count of 10 gives 11 options, "0" to "10". A count above 20 is capped at 20
			// options, "0" to "19". A null or empty count shows a reminder instead.
			final String courseCount = activity.course.getCourseCount();
			if (courseCount != null && courseCount.length() > 0)
			{
				final int allCount = Integer.parseInt(courseCount);
				// Counts from 8 to 19 use the constructor with byte flag 0, and smaller counts use
				// the two-argument one.
				if (allCount > 7 && allCount < 20) {
					final String[] optionCount = new String[allCount + 1];
					for (int i = 0; i < optionCount.length; i++) {
						optionCount[i] = "" + i;
					}
					activity.dividedPicker = new OptionPickerDialog(activity, optionCount, (byte) 0);
				} else if (allCount > 20) {
					final String[] optionCount = new String[20];
					for (int i = 0; i < optionCount.length; i++) {
						optionCount[i] = "" + i;
					}
					activity.dividedPicker = new OptionPickerDialog(activity, optionCount, (byte) 0);
				} else {
					final String[] optionCount = new String[allCount + 1];
					for (int i = 0; i < optionCount.length; i++) {
						optionCount[i] = "" + i;
					}
					activity.dividedPicker = new OptionPickerDialog(activity, optionCount);
				}
				// CourseOptionPickListener switches on type 5 to send the pick as "commision".
				activity.dividedPicker.type = 5;
				activity.dividedPicker.setOnOptionSelectedListener(activity.optionSelectedListener);
				activity.dividedPicker.show();

			} else {
				new ToastDialog(activity).show("请填写首次购买课时数");
			}
			break;

		// The toggle is read after it has flipped. Checked sends audition "1" and unchecked sends
		// "2", both as update type 7.
		case 2131100105:if (activity.auditionToggle.isChecked()) {
				activity.params.clear();
				activity.params.put("audition", "1");
				activity.updateCourse(activity.params, 7);
			} else {
				activity.params.clear();
				activity.params.put("audition", "2");
				activity.updateCourse(activity.params, 7);
				}
			break;

			
		}
	}

}
