/*
 * Handles the title, the action button and the two tab buttons of KuoKeActivity by finishing,
 * launching a screen or selecting tab 0 or 1.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

final class KuoKeClickListener extends BaseClickListener
{
    final KuoKeActivity activity;

	KuoKeClickListener(KuoKeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch(v.getId()){
		    case R.id.kuoke_title_text:
			activity.finish();
			break;
		    case R.id.kuoke_title_action_btn:
		    	Intent intent = new Intent(activity,KuoKeOriginateActivity.class);
	    		
	    		// The screen is launched through the second fragment rather than the activity, so
	    		// the result for request code 102 reaches that fragment's onActivityResult.
	    		// fragments must hold at least two entries.
	    		activity.fragments.get(1).startActivityForResult(intent, 102);
			break;
		    case R.id.kuoke_tab_btn_one:
			activity.selectTab(0);
			break;
		    case R.id.kuoke_tab_btn_two:
			activity.selectTab(1);
			break;
		}
	}
}
