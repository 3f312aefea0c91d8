/*
 * Caches the views of one list-mode row so KuoKeAdapter.getView does the lookups once per inflated
 * view and reuses them from the view's keyed tag.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;

final class KuoKeItemHolder {
	final KuoKeAdapter adapter;
	ImageView photoView;
	TextView nameText;
	TextView subjectText;
	TextView timeText;
	TextView locationText;
	TextView requirementText;
	Button actionButton;

	public KuoKeItemHolder(KuoKeAdapter kuoKeAdapter, View view) {
		adapter = kuoKeAdapter;
		nameText = (TextView) view.findViewById(R.id.kuoke_list_item_name);
		subjectText = (TextView) view
				.findViewById(R.id.kuoke_list_item_subject);
		timeText = (TextView) view.findViewById(R.id.kuoke_list_item_time);
		locationText = (TextView) view
				.findViewById(R.id.kuoke_list_item_location);
		requirementText = (TextView) view
				.findViewById(R.id.kuoke_list_item_requirement);
		photoView = (ImageView) view.findViewById(R.id.release_photo_icon);
		// getView sets its label from the transfer and receive states, and its tap goes to a
		// KuoKeActionListener built for the whole row view.
		actionButton = (Button) view.findViewById(R.id.kuoke_list_item_action_bar);
	}
}
