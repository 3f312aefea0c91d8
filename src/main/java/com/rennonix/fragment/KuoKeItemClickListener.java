/*
 * Opens KuoKeDetailActivity for the tapped row, putting the bean from the list the fragment
 * currently shows (kuokePage 0 or 1) as an extra. It starts the activity with request code 101 so
 * the result comes back to the fragment. Any other kuokePage value launches the activity without a
 * bean.
 */
package com.rennonix.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.activity.KuoKeDetailActivity;


final class KuoKeItemClickListener implements AdapterView.OnItemClickListener {
	
	KuoKeItemClickListener(KuoKeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), KuoKeDetailActivity.class);
		switch (fragment.kuokePage) {
			case 0:
				intent.putExtra("bean", fragment.kuokeList.get(position));
				break;
			case 1:
				intent.putExtra("bean", fragment.studentList.get(position));
				break;
			default:
		}
		
		fragment.startActivityForResult(intent, 101);
	}
	
	final KuoKeFragment fragment;
}
