/*
 * Callback that receives a picked date as separate year, month and day values.
 */
package com.rennonix.listener;

public interface DateSelectListener {

	void onDateSelected(int year, int month, int day);
}
