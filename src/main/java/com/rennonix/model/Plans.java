/*
 * Serializable text entry of a course plan: an id and its text, both strings set through setters
 * and null until set.
 */
package com.rennonix.model;

import java.io.Serializable;

/** 课程计划(文本) */
public class Plans implements Serializable {
	private String planId;
	private String planTxt;

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getPlanTxt() {
		return planTxt;
	}

	public void setPlanTxt(String planTxt) {
		this.planTxt = planTxt;
	}
}
