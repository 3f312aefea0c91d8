/*
 * Only holds references to a row's views. The fields are package-private and have no behaviour of
 * their own.
 */
package com.rennonix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/** 订单列表中类型 2 (按次) 一行的控件 */
final class DetailViewHolderType2 {
	TextView orderName, courseCount, courseRest, coursePrice, stuNum, courseLabel, orgschName, unpaidNum, manageState,
			stateTime;
	LinearLayout layout;
}
