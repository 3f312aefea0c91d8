/*
 * Keeps the negotiable and fixed-price toggles of the price screen exclusive and sets whether the
 * price field can be edited. Save and back clicks are passed on to CoursePriceActivity.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

import com.rennonix.listener.BaseClickListener;

final class CoursePriceClickListener extends BaseClickListener
{

	final CoursePriceActivity activity;

	CoursePriceClickListener(CoursePriceActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	 
	@Override
	public final void onClick(View v)
	{
		super.onClick(v);
		switch(v.getId())
		{
		case 2131099686: 
			activity.finish();
			break;

		case 2131100164: 
			CoursePriceActivity.submitPrice(activity);
			break;

		case 2131100016: 
			// courseMode 2 never allows the negotiable choice, so the toggle is forced back off
			// after the tip is shown.
			if (activity.courseMode == 2) {
				activity.showTip("一对多课程不能面议");
				activity.negotiableToggle.setChecked(false);
			
			}else if(activity.negotiableToggle.isChecked()){
				activity.priceToggle.setChecked(false);
				CoursePriceActivity.setPriceEditable(activity, false);
			}
			break;

		case 2131100010: 
			// Editability follows the clicked toggle's own state. Turning the price toggle on also
			// turns negotiable off.
			final boolean priceChecked = ((ToggleButton)v).isChecked();
			if(activity.priceToggle.isChecked())
			{
				activity.negotiableToggle.setChecked(false);
			}
			CoursePriceActivity.setPriceEditable(activity, priceChecked);
			break;
		
		}
	 }

}
