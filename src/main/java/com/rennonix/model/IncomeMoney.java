/*
 * Groups the result lists of the account query: three DrawCash lists, one Prepay list and one
 * Autowithdraw list. Each list is set and read whole through its accessors.
 */
package com.rennonix.model;

import java.util.List;

/** 账户查询 (TQ010) 的返回 */
public class IncomeMoney {
	/**
	 * No list is initialized here, so each getter returns null until its setter runs. Callers must
	 * check for null before iterating.
	 */
	private List<DrawCash> noDrawCash;
	private List<DrawCash> hadDrawCash;
	private List<DrawCash> expendedTotal;
	private List<Prepay> prestore;
	private List<Autowithdraw> drawCashDetail;

	public List<DrawCash> getNoDrawCash() {
		return noDrawCash;
	}

	public void setNoDrawCash(List<DrawCash> noDrawCash) {
		this.noDrawCash = noDrawCash;
	}

	public List<DrawCash> getHadDrawCash() {
		return hadDrawCash;
	}

	public void setHadDrawCash(List<DrawCash> hadDrawCash) {
		this.hadDrawCash = hadDrawCash;
	}

	public List<DrawCash> getExpendedTotal() {
		return expendedTotal;
	}

	public void setExpendedTotal(List<DrawCash> expendedTotal) {
		this.expendedTotal = expendedTotal;
	}

	public List<Prepay> getPrestore() {
		return prestore;
	}

	public void setPrestore(List<Prepay> prestore) {
		this.prestore = prestore;
	}

	public List<Autowithdraw> getDrawCashDetail() {
		return drawCashDetail;
	}

	public void setDrawCashDetail(List<Autowithdraw> drawCashDetail) {
		this.drawCashDetail = drawCashDetail;
	}
}
