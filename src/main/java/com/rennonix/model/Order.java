/*
 * Flat record of one order row in which every field is a String with a getter and a setter.
 * Counts, prices and state values therefore arrive unparsed, and each caller converts them. Period
 * uses the same orderId, orderName and courseId field names for a single lesson.
 */
package com.rennonix.model;

/** 订单列表的一条订单 (TQ006); orderType 1 按小时, 2 按次 */
public class Order {
	/**
	 * The type is held as text, so it must be compared with "1" or "2" as strings, not as ints.
	 */
	private String orderType;
	private String orderId;
	private String courseId;
	private String orderName;
	private String stuName;
	private String stuTel;
	/**
	 * courseCount, courseRest and coursePrice are strings. Parse them before any arithmetic, and
	 * expect failures on empty or non-numeric values.
	 */
	private String courseCount;
	private String courseRest;
	private String coursePrice;
	/**
	 * orderStateTime is kept exactly as given; no date parsing happens here.
	 */
	private String orderStateTime;
	private String courseManageState;
	/**
	 * commendTeacherId stays null when it is never set; nothing here fills in a default.
	 */
	private String orderOrgschName;
	private String commendTeacherId;
	/**
	 * orderUnpaidNum and orderStuNum are also plain strings and are null until set.
	 */
	private String orderUnpaidNum;
	private String orderStuNum;

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getStuTel() {
		return stuTel;
	}

	public void setStuTel(String stuTel) {
		this.stuTel = stuTel;
	}

	public String getCourseCount() {
		return courseCount;
	}

	public void setCourseCount(String courseCount) {
		this.courseCount = courseCount;
	}

	public String getCourseRest() {
		return courseRest;
	}

	public void setCourseRest(String courseRest) {
		this.courseRest = courseRest;
	}

	public String getCoursePrice() {
		return coursePrice;
	}

	public void setCoursePrice(String coursePrice) {
		this.coursePrice = coursePrice;
	}

	public String getOrderStateTime() {
		return orderStateTime;
	}

	public void setOrderStateTime(String orderStateTime) {
		this.orderStateTime = orderStateTime;
	}

	public String getCourseManageState() {
		return courseManageState;
	}

	public void setCourseManageState(String courseManageState) {
		this.courseManageState = courseManageState;
	}

	public String getOrderOrgschName() {
		return orderOrgschName;
	}

	public void setOrderOrgschName(String orderOrgschName) {
		this.orderOrgschName = orderOrgschName;
	}

	public String getCommendTeacherId() {
		return commendTeacherId;
	}

	public void setCommendTeacherId(String commendTeacherId) {
		this.commendTeacherId = commendTeacherId;
	}

	public String getOrderUnpaidNum() {
		return orderUnpaidNum;
	}

	public void setOrderUnpaidNum(String orderUnpaidNum) {
		this.orderUnpaidNum = orderUnpaidNum;
	}

	public String getOrderStuNum() {
		return orderStuNum;
	}

	public void setOrderStuNum(String orderStuNum) {
		this.orderStuNum = orderStuNum;
	}
}
