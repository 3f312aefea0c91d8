/*
 * Only holds references to a row's views. The fields are package-private and have no behaviour of
 * their own.
 */
package com.rennonix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/** 订单列表中类型 1 (按小时) 一行的控件 */
final class DetailViewHolderType1 {
	TextView orderName, stuName, stuTel, courseCount, courseRest, coursePrice, orgschName, manageState, stateTime;
	LinearLayout layout;
}
