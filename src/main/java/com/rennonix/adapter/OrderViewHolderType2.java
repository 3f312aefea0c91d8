/*
 * Caches the views of a type-2 summary row and is stored as the row's tag.
 */
package com.rennonix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderViewHolderType2 {
	TextView orderName, courseCount, 
	         coursePrice, stuNum, 
		     unpaidNum, orgschName,
		     manageState, stateTime;
	     LinearLayout layout;
}
