/*
 * One prepaid entry of the account query: a student name and an unparsed money total string.
 */
package com.rennonix.model;

public class Prepay {
	private String moneyTotal;
	private String stuName;

	public String getMoneyTotal() {
		return moneyTotal;
	}

	public void setMoneyTotal(String moneyTotal) {
		this.moneyTotal = moneyTotal;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}
}
