/*
 * Opens the timetable entry editor for the tapped row and remembers which row it was, so
 * ClassTableFragment.onActivityResult can apply the edits to the same entry.
 */
package com.rennonix.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.activity.ClassTableDetailEditActivity;

final class ClassTableItemClickListener implements AdapterView.OnItemClickListener {

	final ClassTableFragment fragment;

	ClassTableItemClickListener(ClassTableFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.editPosition = position;
		Intent intent = new Intent(fragment.getActivity(), ClassTableDetailEditActivity.class);
		// The entry travels as an Intent extra, so ClassTable must be Serializable or Parcelable.
		intent.putExtra("classTable", fragment.tables.get(position));
		intent.putExtra("source", "table");
		// Started from the fragment so its onActivityResult receives the result; the code 1 is not
		// checked there.
		fragment.startActivityForResult(intent, 1);
	}
}
