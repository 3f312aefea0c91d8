/*
 * Serializable image entry of a course plan. planImgPath is a plain string, and code that lists
 * these entries must treat the "-1" id apart from real images.
 */
package com.rennonix.model;

import java.io.Serializable;

/** 课程计划(图片); planId "-1" 为添加按钮 */
public class PlansImg implements Serializable {
	private String planId;
	private String planImgPath;

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getPlanImgPath() {
		return planImgPath;
	}

	public void setPlanImgPath(String planImgPath) {
		this.planImgPath = planImgPath;
	}
}
