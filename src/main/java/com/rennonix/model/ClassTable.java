/*
 * Serializable holder for one class-schedule entry. Every field stays null or 0 until set, and the
 * class does no parsing or checking of its own.
 */
package com.rennonix.model;

import java.io.Serializable;
import java.util.List;

/** 课表条目; timestring 为 "yyyy/MM/dd HH:mm", classType 2 为自定义, images 为已上传的图片名 */
public class ClassTable implements Serializable {
	private String classTableId;
	private String timestring;
	private String classTableStuName;
	/**
	 * Held as text, with no unit or format enforced here.
	 */
	private String duration;
	private String knowledge;
	private String note;
	private int classType;
	/**
	 * Serialized with the entry, so the list set here must itself be serializable.
	 */
	private List<String> images;

	public String getClassTableId() {
		return classTableId;
	}

	public void setClassTableId(String classTableId) {
		this.classTableId = classTableId;
	}

	public String getTimestring() {
		return timestring;
	}

	public void setTimestring(String timestring) {
		this.timestring = timestring;
	}

	public String getClassTableStuName() {
		return classTableStuName;
	}

	public void setClassTableStuName(String classTableStuName) {
		this.classTableStuName = classTableStuName;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getKnowledge() {
		return knowledge;
	}

	public void setKnowledge(String knowledge) {
		this.knowledge = knowledge;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getClassType() {
		return classType;
	}

	public void setClassType(int classType) {
		this.classType = classType;
	}

	public List<String> getImages() {
		// Returns the stored list itself, so changes made through it alter this entry. It is null
		// if never set.
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}
}
