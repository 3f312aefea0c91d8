/*
 * Caches a type-1 summary row's views so recycled rows skip findViewById lookups.
 */
package com.rennonix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderViewHolderType1 {
	TextView orderName, stuName, orgschName,
	         stuTel, courseCount, coursePrice, 
		     manageState, stateTime;
	LinearLayout layout;
}
