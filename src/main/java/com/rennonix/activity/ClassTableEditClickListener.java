/*
 * Routes every tap on the entry edit screens to the activity. Title buttons finish or call the
 * activity's submit, which subclasses override. Field rows open wheels, choice dialogs or
 * ClassTableEditInfoText, and the image row opens a content picker. The request codes used here
 * must match the ones the activity's onActivityResult checks.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.view.SingleChoiceDialog;

/**
 * Taps on the class entry screens: wheels, duration and reminder choices, text rows, images, submit.
 */
final class ClassTableEditClickListener extends BaseClickListener {

	final ClassTableDetailEditActivity activity;

	ClassTableEditClickListener(ClassTableDetailEditActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_back_button:
			activity.finish();
			break;
		case R.id.title_right_button:
			// Dispatches to the subclass submit, so the same listener posts TU005 or TN005.
			activity.submit();
			break;
		case R.id.class_date_text:
			activity.datePicker.show();
			break;
		case R.id.class_time_text:
			activity.timePicker.show();
			break;
		case R.id.class_duration_text:
			new SingleChoiceDialog(activity, ClassTableDetailEditActivity.DURATIONS, new DurationListener(activity)).showPicker();
			break;
		case R.id.class_reminder_text:
			// Goes through the activity so a subclass can supply its own reminder listener.
			activity.showReminderChoice();
			break;
		case R.id.class_stuname_text:
			activity.startActivityForResult(new Intent(activity, ClassTableEditInfoText.class).putExtra("type", "name")
					.putExtra("stuname", "st"), 17);
			break;
		case R.id.class_knowledge_text:
			openNote(activity.knowledgeView.getText().toString(), "知识点", 18);
			break;
		case R.id.class_note_text:
			openNote(activity.noteView.getText().toString(), "备注", 68);
			break;
		case R.id.class_add_image:
			// Any app that answers GET_CONTENT for images may reply; the result arrives under
			// request 20.
			activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 20);
			break;
		}
	}

	/**
	 * Opens the text screen prefilled with the current text and the hint; the edited text returns
	 * as inputinfo under the given code.
	 */
	private void openNote(String info, String hint, int requestCode) {
		activity.startActivityForResult(new Intent(activity, ClassTableEditInfoText.class).putExtra("type", "note")
				.putExtra("hint", hint).putExtra("info", info), requestCode);
	}
}
