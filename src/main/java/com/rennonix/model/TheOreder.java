/*
 * Holds one course order as plain fields that are filled either all at once through the full
 * constructor or one by one through setters, and read back through getters; no method checks or
 * converts any value. Every field but the detail list is text, so times, counts and prices come
 * out as exactly the strings that went in.
 */
package com.rennonix.model;

import java.util.List;

public class TheOreder
{
	private String orderState;
	private String orderId;
	private String courseBeginTime;
	private String orderName;
	private String courseRest;
	private String orderOrgschName;
	private String orderTime;
	private String orderCloseTime;
	private String courseEveryTime;
	private String csCourseManageId;
	private String courseCount;
	private String coursePrice;
	/**
	 * The only field that is not text; it stays null after the no-argument constructor until
	 * setOrderDetail is called, so readers of getOrderDetail must allow for null.
	 */
	private List<OrderDetail> orderDetail;
	private String courseType;

	public TheOreder()
	{
		super();
	}

	/**
	 * Arguments are assigned purely by position, and thirteen of the fourteen are String, so
	 * swapping two of them, say coursePrice and courseCount, still compiles and silently stores
	 * each value in the other field.
	 */
	public TheOreder(String orderState, String orderId,
			String courseBeginTime, String orderName, String courseRest,
			String orderOrgschName, String orderTime, String orderCloseTime,
			String courseEveryTime, String csCourseManageId,
			String courseCount, String coursePrice,
			List<OrderDetail> orderDetail, String courseType) {
		super();
		this.orderState = orderState;
		this.orderId = orderId;
		this.courseBeginTime = courseBeginTime;
		this.orderName = orderName;
		this.courseRest = courseRest;
		this.orderOrgschName = orderOrgschName;
		this.orderTime = orderTime;
		this.orderCloseTime = orderCloseTime;
		this.courseEveryTime = courseEveryTime;
		this.csCourseManageId = csCourseManageId;
		this.courseCount = courseCount;
		this.coursePrice = coursePrice;
		this.orderDetail = orderDetail;
		this.courseType = courseType;
	}

	public String getCourseBeginTime() {
		return courseBeginTime;
	}

	/**
	 * Returns the count as stored text; callers that need a number must parse it themselves.
	 */
	public String getCourseCount() {
		return courseCount;
	}

	public String getCourseEveryTime() {
		return courseEveryTime;
	}

	public String getCoursePrice() {
		return coursePrice;
	}

	public String getCourseRest() {
		return courseRest;
	}

	public String getCourseType() {
		return courseType;
	}

	public String getCsCourseManageId() {
		return csCourseManageId;
	}

	public String getOrderCloseTime() {
		return orderCloseTime;
	}

	
	/**
	 * Returns the list held by this object rather than a copy, so adding or removing entries
	 * through the result changes this order's details.
	 */
	public List<OrderDetail> getOrderDetail() {
		return orderDetail;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderName() {
		return orderName;
	}

	public String getOrderOrgschName() {
		return orderOrgschName;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setCourseBeginTime(String courseBeginTime) {
		this.courseBeginTime = courseBeginTime;
	}

	public void setCourseCount(String courseCount) {
		this.courseCount = courseCount;
	}

	public void setCourseEveryTime(String courseEveryTime) {
		this.courseEveryTime = courseEveryTime;
	}

	public void setCoursePrice(String coursePrice) {
		this.coursePrice = coursePrice;
	}

	public void setCourseRest(String courseRest) {
		this.courseRest = courseRest;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public void setCsCourseManageId(String csCourseManageId) {
		this.csCourseManageId = csCourseManageId;
	}

	public void setOrderCloseTime(String orderCloseTime) {
		this.orderCloseTime = orderCloseTime;
	}
	

	/**
	 * Keeps the caller's list itself, so later changes the caller makes to that list show through
	 * getOrderDetail.
	 */
	public void setOrderDetail(List<OrderDetail> orderDetail) {
		this.orderDetail = orderDetail;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public void setOrderOrgschName(String orderOrgschName) {
		this.orderOrgschName = orderOrgschName;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}



}
