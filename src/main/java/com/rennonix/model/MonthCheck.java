/*
 * Groups one month's bill: income and outgoing totals as strings, a year-month label and the list
 * of Record entries for that month.
 */
package com.rennonix.model;

import java.util.List;

/**
 * 月账单
 *
 */
public class MonthCheck {
	/**账单 总入账金额 单位分*/
	private String inTotal;
	/**账单 总出账金额 单位分*/
	private String outTotal;
	/**账单 年份和月份 2014,11月*/
	private String yearAndMonth;
	/**账单 每月账单 数组*/
	private List<Record> record;
	
	
	
	public MonthCheck() {
		super();
	}
	/**
	 * Keeps the list reference as passed, not a copy.
	 */
	public MonthCheck(String inTotal, String outTotal,
			String yearAndMonth, List<Record> record) {
		super();
		this.inTotal = inTotal;
		this.outTotal = outTotal;
		this.yearAndMonth = yearAndMonth;
		this.record = record;
	}
	public String getInTotal() {
		return inTotal;
	}
	public String getOutTotal() {
		return outTotal;
	}
	public List<Record> getRecord() {
		return record;
	}
	public String getYearAndMonth() {
		return yearAndMonth;
	}
	public void setInTotal(String inTotal) {
		this.inTotal = inTotal;
	}
	public void setOutTotal(String outTotal) {
		this.outTotal = outTotal;
	}
	public void setRecord(List<Record> record) {
		this.record = record;
	}
	public void setYearAndMonth(String yearAndMonth) {
		this.yearAndMonth = yearAndMonth;
	}
	/**
	 * List.toString renders each Record through Record.toString, so the output grows with the
	 * entry count and prints null when record is null.
	 */
	@Override
	public String toString() {
		return "MonthCheck [inTotal=" + inTotal
				+ ", outTotal=" + outTotal + ", yearAndMonth=" + yearAndMonth
				+ ", record=" + record + "]";
	}
	
}
