package com.rennonix.model;

/**
 * A prefecture-level city (or a municipality) from the local region table.
 */
public class City {
	private int id;
	private int provinceId;
	private String name;

	public City() {
		super();
	}

	public City(int id, int provinceId, String name) {
		super();
		this.id = id;
		this.provinceId = provinceId;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
