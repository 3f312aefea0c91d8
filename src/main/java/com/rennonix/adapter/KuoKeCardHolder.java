/*
 * Caches the views of one card-mode row so KuoKeAdapter.getView looks them up once per inflated
 * view and then reuses them through the view's keyed tag. getView fills the texts and photo from
 * the item and switches the two layouts according to status.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.R;

final class KuoKeCardHolder {
	final KuoKeAdapter adapter;
	ImageView photoView;
	TextView nameText;
	TextView subjectText;
	TextView timeText;
	TextView receiverText;
	TextView dealText;
	TextView statusText;
	/**
	 * A failed item released by the current user shows resendLayout instead of ongoingLayout;
	 * closed and in-progress items hide both.
	 */
	RelativeLayout ongoingLayout;
	RelativeLayout resendLayout;
	/**
	 * Looked up as a TextView and used as the resend control; its kuoke_item_fail tag carries the
	 * row position for ResendClickListener.
	 */
	TextView extendButton;

	public KuoKeCardHolder(KuoKeAdapter kuoKeAdapter, View view) {
		adapter = kuoKeAdapter;
		nameText = (TextView) view.findViewById(R.id.kuoke_item_stu_name);
		subjectText = (TextView) view.findViewById(R.id.kuoke_item_subject);
		timeText = (TextView) view.findViewById(R.id.kuoke_item_time);
		receiverText = (TextView) view.findViewById(R.id.kuoke_item_receiver);
		dealText = (TextView) view.findViewById(R.id.kuoke_item_deal);
		statusText = (TextView) view.findViewById(R.id.kuoke_item_status);
		extendButton = (TextView) view
				.findViewById(R.id.kuoke_card_extend_resend_button);
		
		photoView = (ImageView) view.findViewById(R.id.kuoke_item_photo);
		ongoingLayout = (RelativeLayout) view.findViewById(R.id.kuoke_item_ongoing);
		resendLayout = (RelativeLayout) view.findViewById(R.id.kuoke_item_fail);
	}
}
