/*
 * One money entry of the account query, kept as two strings. moneyTotal is not parsed here, so
 * callers must convert it before doing any arithmetic.
 */
package com.rennonix.model;

public class DrawCash {
	private String moneyTotal;
	private String moneyTypeName;

	public String getMoneyTotal() {
		return moneyTotal;
	}

	public void setMoneyTotal(String moneyTotal) {
		this.moneyTotal = moneyTotal;
	}

	public String getMoneyTypeName() {
		return moneyTypeName;
	}

	public void setMoneyTypeName(String moneyTypeName) {
		this.moneyTypeName = moneyTypeName;
	}
}
