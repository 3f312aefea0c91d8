/*
 * Record of one lesson of an order, with all String fields filled through setters. orderId,
 * orderName and courseId carry the same names as in Order, so their values can be compared with an
 * Order's.
 */
package com.rennonix.model;

/** 订单的一次课时 */
public class Period {
	private String orderId;
	private String orderName;
	private String courseManageId;
	private String courseId;
	/**
	 * courseConsumeId, consumeTime and consumeState are kept as raw text. Any time formatting or
	 * state comparison is left to callers.
	 */
	private String courseConsumeId;
	private String consumeTime;
	private String consumeState;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getCourseManageId() {
		return courseManageId;
	}

	public void setCourseManageId(String courseManageId) {
		this.courseManageId = courseManageId;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCourseConsumeId() {
		return courseConsumeId;
	}

	public void setCourseConsumeId(String courseConsumeId) {
		this.courseConsumeId = courseConsumeId;
	}

	public String getConsumeTime() {
		return consumeTime;
	}

	public void setConsumeTime(String consumeTime) {
		this.consumeTime = consumeTime;
	}

	public String getConsumeState() {
		return consumeState;
	}

	public void setConsumeState(String consumeState) {
		this.consumeState = consumeState;
	}
}
