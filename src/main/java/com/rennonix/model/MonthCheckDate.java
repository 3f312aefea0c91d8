/*
 * Holds one month's in and out totals together with its year and month. All four are strings set
 * once by the constructor, with no setters, and the totals are not parsed.
 */
package com.rennonix.model;

public class MonthCheckDate {
	private String year;
	private String month;
	private String inTotal;
	private String outTotal;

	public MonthCheckDate(String year, String month, String inTotal, String outTotal) {
		this.year = year;
		this.month = month;
		this.inTotal = inTotal;
		this.outTotal = outTotal;
	}

	public String getYear() {
		return year;
	}

	public String getMonth() {
		return month;
	}

	public String getInTotal() {
		return inTotal;
	}

	public String getOutTotal() {
		return outTotal;
	}
}
