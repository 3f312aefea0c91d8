package com.rennonix.model;

/**
 * A prefecture-level city (or a municipality) from the local region table.
 */
public class City {
	private int id;
	private int provinceId;
	private String name;

	public City(int id, int provinceId, String name) {
		super();
		this.id = id;
		this.provinceId = provinceId;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
