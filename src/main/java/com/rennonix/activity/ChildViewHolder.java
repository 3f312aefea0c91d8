/*
 * Holds the five text views of one monthly record row.
 */
package com.rennonix.activity;

import android.widget.TextView;

/** 月账单的一条记录行 */
final class ChildViewHolder {
	TextView titleView, remarkView, amountView, stateView, timeView;
}
