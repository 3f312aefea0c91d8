/*
 * Keeps the four text views of one monthly-bill header row, so each row view is looked up only
 * once.
 */
package com.rennonix.activity;

import android.widget.TextView;

/** 月账单的月份行 */
final class GroupViewHolder {
	TextView yearView, monthView, outTotalView, inTotalView;
}
