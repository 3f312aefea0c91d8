/*
 * Holds one course listing: identity, type, grade and subject, pricing, schedule, location,
 * enrolment limits, state fields and two lists of plan entries. The class only stores and returns
 * values, with no checks or conversions, so text fields such as price or counts stay unparsed
 * strings. It implements Serializable without declaring serialVersionUID, so the JVM derives one
 * from the class shape. Adding, removing or retyping a field changes it, which breaks reading
 * instances serialized before.
 */
package com.rennonix.model;

import java.io.Serializable;
import java.util.List;

/**
 * 课程
 * 
 * 
 */
public class Course implements Serializable {
	/** 课程来源 线下培训 */
	public static final int ORIGIN_OFFLINE = 1;
	/** 课程来源 助理扩科 */
	public static final int ORIGIN_KUOKE = 2;
	/** 来源名称 */
	public static final String[] orignTypeStr = { "普通类型", "助理扩科" };
	/** id */
	private String courseId;
	private String courseType;
	/**
	 * An int, unlike most descriptive fields, beside the constants ORIGIN_OFFLINE (1) and
	 * ORIGIN_KUOKE (2). orignTypeStr is zero-based with two entries, so origin 2 matches index 1
	 * only after subtracting one, and indexing with 2 directly throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int courseOrigin;
	private String courseGrade;
	private String courseSubject;
	/** 课程标题 */
	private String courseTitle;
	/**
	 * Price is text, not a number; arithmetic on it needs parsing, and nothing here guarantees the
	 * text is numeric.
	 */
	private String coursePrice;
	private String coursePriceNegotiable;
	private String courseMin;
	private String courseTime;
	private String courseOrgschool;
	/** 是否提供试听 */
	private String courseCanAudition;
	/** 上下集模式 0强制1课程2系列 默认课程 */
	private String courseDivided;
	private String courseShareUrl;
	/** 课程状态 */
	private String courseState;
	/**
	 * courseCount, courseEveryTime and courseBeginTime are held as strings; their units and format
	 * are not fixed anywhere in this class.
	 */
	private String courseCount;
	private String courseEveryTime;
	private String courseBeginTime;
	private String courseLocation;
	private String courseMaterial;
	/**
	 * Minimum and maximum are separate strings with no check that min is at most max; a pair like
	 * 10 and 5 is stored as given.
	 */
	private String coursePeopleScopeMin;
	private String coursePeopleScopeMax;
	/** 课程描述 */
	private String courseRequirement;
	/** 编辑状态 */
	private String editState;
	/** 课程计划-- 文本 */
	private List<Plans> coursePlansTxt;
	/** 课程计划-- 图片 */
	private List<PlansImg> coursePlansImg;

	/**
	 * Leaves all references null and courseOrigin at 0, which matches neither origin constant.
	 */
	public Course() {
		super();
	}

	/**
	 * Twenty-six arguments in field order; most are adjacent Strings, so a swapped pair compiles
	 * and lands in the wrong field. The two lists are kept by reference, not copied.
	 */
	public Course(String courseId, String courseType, int courseOrigin, String courseGrade,
			String courseSubject, String courseTitle, String coursePrice,
			String coursePriceNegotiable, String courseMin, String courseTime,
			String courseOrgschool, String courseCanAudition,
			String courseDivided, String courseShareUrl, String courseState,
			String courseCount, String courseEveryTime,
			String courseBeginTime, String courseLocation,
			String courseMaterial, String coursePeopleScopeMin,
			String coursePeopleScopeMax, String courseRequirement,
			String editState, List<Plans> coursePlansTxt,
			List<PlansImg> coursePlansImg) {
		super();
		this.courseId = courseId;
		this.courseType = courseType;
		this.courseOrigin = courseOrigin;
		this.courseGrade = courseGrade;
		this.courseSubject = courseSubject;
		this.courseTitle = courseTitle;
		this.coursePrice = coursePrice;
		this.coursePriceNegotiable = coursePriceNegotiable;
		this.courseMin = courseMin;
		this.courseTime = courseTime;
		this.courseOrgschool = courseOrgschool;
		this.courseCanAudition = courseCanAudition;
		this.courseDivided = courseDivided;
		this.courseShareUrl = courseShareUrl;
		this.courseState = courseState;
		this.courseCount = courseCount;
		this.courseEveryTime = courseEveryTime;
		this.courseBeginTime = courseBeginTime;
		this.courseLocation = courseLocation;
		this.courseMaterial = courseMaterial;
		this.coursePeopleScopeMin = coursePeopleScopeMin;
		this.coursePeopleScopeMax = coursePeopleScopeMax;
		this.courseRequirement = courseRequirement;
		this.editState = editState;
		// Assigns the caller's list itself, so later changes the caller makes to that list show up
		// in this course, and the reverse.
		this.coursePlansTxt = coursePlansTxt;
		this.coursePlansImg = coursePlansImg;
	}

	public String getCourseBeginTime() {
		return courseBeginTime;
	}

	public String getCourseCanAudition() {
		return courseCanAudition;
	}

	public String getCourseCount() {
		return courseCount;
	}

	/**
	 * Returns null, not a default mode, when the value was never set.
	 */
	public String getCourseDivided() {
		return courseDivided;
	}

	public String getCourseEveryTime() {
		return courseEveryTime;
	}

	public String getCourseGrade() {
		return courseGrade;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getCourseLocation() {
		return courseLocation;
	}

	public String getCourseMaterial() {
		return courseMaterial;
	}

	public String getCourseMin() {
		return courseMin;
	}

	public String getCourseOrgschool() {
		return courseOrgschool;
	}

	/**
	 * Returns 0 on a no-arg instance that never had setCourseOrigin called.
	 */
	public int getCourseOrigin() {
		return courseOrigin;
	}

	public String getCoursePeopleScopeMax() {
		return coursePeopleScopeMax;
	}

	public String getCoursePeopleScopeMin() {
		return coursePeopleScopeMin;
	}

	/**
	 * Hands out the stored list itself; it is null when built with the no-arg constructor and
	 * never set.
	 */
	public List<PlansImg> getCoursePlansImg() {
		return coursePlansImg;
	}

	public List<Plans> getCoursePlansTxt() {
		return coursePlansTxt;
	}

	public String getCoursePrice() {
		return coursePrice;
	}

	public String getCoursePriceNegotiable() {
		return coursePriceNegotiable;
	}

	public String getCourseRequirement() {
		return courseRequirement;
	}

	public String getCourseShareUrl() {
		return courseShareUrl;
	}

	public String getCourseState() {
		return courseState;
	}

	public String getCourseSubject() {
		return courseSubject;
	}

	public String getCourseTime() {
		return courseTime;
	}

	public String getCourseTitle() {
		return courseTitle;
	}

	public java.lang.String getCourseType() {
		return courseType;
	}

	public String getEditState() {
		return editState;
	}

	public void setCourseBeginTime(String courseBeginTime) {
		this.courseBeginTime = courseBeginTime;
	}

	public void setCourseCanAudition(String courseCanAudition) {
		this.courseCanAudition = courseCanAudition;
	}

	public void setCourseCount(String courseCount) {
		this.courseCount = courseCount;
	}

	public void setCourseDivided(String courseDivided) {
		this.courseDivided = courseDivided;
	}

	public void setCourseEveryTime(String courseEveryTime) {
		this.courseEveryTime = courseEveryTime;
	}

	public void setCourseGrade(String courseGrade) {
		this.courseGrade = courseGrade;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCourseLocation(String courseLocation) {
		this.courseLocation = courseLocation;
	}

	public void setCourseMaterial(String courseMaterial) {
		this.courseMaterial = courseMaterial;
	}

	public void setCourseMin(String courseMin) {
		this.courseMin = courseMin;
	}

	public void setCourseOrgschool(String courseOrgschool) {
		this.courseOrgschool = courseOrgschool;
	}

	/**
	 * Any int is accepted; values outside 1 and 2 are stored unchanged.
	 */
	public void setCourseOrigin(int courseOrigin) {
		this.courseOrigin = courseOrigin;
	}

	public void setCoursePeopleScopeMax(String coursePeopleScopeMax) {
		this.coursePeopleScopeMax = coursePeopleScopeMax;
	}

	public void setCoursePeopleScopeMin(String coursePeopleScopeMin) {
		this.coursePeopleScopeMin = coursePeopleScopeMin;
	}

	/**
	 * Replaces the reference; passing null clears the image plans.
	 */
	public void setCoursePlansImg(List<PlansImg> coursePlansImg) {
		this.coursePlansImg = coursePlansImg;
	}

	public void setCoursePlansTxt(List<Plans> coursePlansTxt) {
		this.coursePlansTxt = coursePlansTxt;
	}

	public void setCoursePrice(String coursePrice) {
		this.coursePrice = coursePrice;
	}

	public void setCoursePriceNegotiable(String coursePriceNegotiable) {
		this.coursePriceNegotiable = coursePriceNegotiable;
	}

	public void setCourseRequirement(String courseRequirement) {
		this.courseRequirement = courseRequirement;
	}

	public void setCourseShareUrl(String courseShareUrl) {
		this.courseShareUrl = courseShareUrl;
	}

	public void setCourseState(String courseState) {
		this.courseState = courseState;
	}

	public void setCourseSubject(String courseSubject) {
		this.courseSubject = courseSubject;
	}

	public void setCourseTime(String courseTime) {
		this.courseTime = courseTime;
	}

	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public void setCourseType(java.lang.String courseType) {
		this.courseType = courseType;
	}

	public void setEditState(String editState) {
		this.editState = editState;
	}

}
