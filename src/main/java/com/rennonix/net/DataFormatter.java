/*
 * Static helpers that turn timestamps and stored codes into display text. Input that is out of
 * range or cannot be parsed gives null or an empty string instead of an exception.
 */
package com.rennonix.net;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间与年级/科目代码的显示文字.
 */
public final class DataFormatter {

	private static final String[] GRADE_NAMES = { "小一", "小二", "小三", "小四", "小五", "小六",
			"初一", "初二", "初三", "高一", "高二", "高三", "小学", "初中", "高中" };

	private static final String[] SUBJECT_NAMES = { "语文", "数学", "英语", "物理", "化学", "历史",
			"地理", "生物", "科学", "信息技术", "政治" };

	private DataFormatter() {
	}

	/** 秒或毫秒的时间戳 → "yyyy-MM-dd HH:mm"; 不是时间戳时返回 null. */
	public static String formatTime(String time) {
		if (time == null || time.trim().length() == 0) {
			return null;
		}
		long value;
		try {
			value = Long.parseLong(time.trim());
		} catch (NumberFormatException e) {
			return null;
		}
		// Values below 100000000000 are treated as seconds, so 1425168000 becomes 1425168000000 ms
		// while 1425168000000 is used as it is. The output uses the device's default time zone.
		if (value < 100000000000L) {
			value = value * 1000;
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(value));
	}

	/** 年级代码 1-15 (小一=1 … 高中=15). */
	public static String gradeName(int grade) {
		// Code 7 maps to index 6, 初一. Zero, negative codes and codes above 15 give an empty
		// string.
		return grade >= 1 && grade <= GRADE_NAMES.length ? GRADE_NAMES[grade - 1] : "";
	}

	/** 科目代码 1-11 (语文=1 … 政治=11). */
	public static String subjectName(int subject) {
		return subject >= 1 && subject <= SUBJECT_NAMES.length ? SUBJECT_NAMES[subject - 1] : "";
	}
}
