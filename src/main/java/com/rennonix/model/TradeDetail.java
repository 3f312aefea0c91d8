/*
 * Label and value pair, both strings set once in the constructor, with no setters.
 */
package com.rennonix.model;

/** 交易详情的一行: 名称和值 */
public class TradeDetail {
	private String name;
	private String value;

	public TradeDetail(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
