/*
 * Holder pairing a school zone id with its name; both stay null until set.
 */
package com.rennonix.model;

/** 校区 */
public class Campus {
	private String schoolZoneId;
	private String schoolZoneName;

	public String getSchoolZoneId() {
		return schoolZoneId;
	}

	public void setSchoolZoneId(String schoolZoneId) {
		this.schoolZoneId = schoolZoneId;
	}

	public String getSchoolZoneName() {
		return schoolZoneName;
	}

	public void setSchoolZoneName(String schoolZoneName) {
		this.schoolZoneName = schoolZoneName;
	}
}
