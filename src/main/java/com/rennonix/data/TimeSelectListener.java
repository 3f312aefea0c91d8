/*
 * Receives the picked time as separate hour and minute values.
 */
package com.rennonix.data;

public interface TimeSelectListener {

	void onTimeSelected(int hour, int minute);
}
