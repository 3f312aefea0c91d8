/*
 * Plain holder of three int counters filled through setters and read back through getters. Each
 * count is a primitive int, so a value that was never set reads as 0, not null.
 */
package com.rennonix.model;

/** 首页同步(TQ200)返回的统计: 课程数, 交易数, 学生数. */
public class CourseTable {

	private int courseCount;
	private int tradeCount;
	private int studentCount;

	public int getCourseCount() {
		return courseCount;
	}

	public void setCourseCount(int courseCount) {
		this.courseCount = courseCount;
	}

	public int getTradeCount() {
		return tradeCount;
	}

	public void setTradeCount(int tradeCount) {
		this.tradeCount = tradeCount;
	}

	public int getStudentCount() {
		return studentCount;
	}

	public void setStudentCount(int studentCount) {
		this.studentCount = studentCount;
	}
}
