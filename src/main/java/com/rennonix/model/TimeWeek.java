/*
 * One weekday option with a fixed name and day. state starts at 0, meaning unselected, and only
 * setState changes it.
 */
package com.rennonix.model;

/** 重复提醒的星期; state 1 为选中 */
public class TimeWeek {
	private final String name;
	private final int day;
	private int state;

	public TimeWeek(String name, int day) {
		this.name = name;
		this.day = day;
	}

	public String getName() {
		return name;
	}

	/** Calendar.DAY_OF_WEEK */
	public int getDay() {
		return day;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
