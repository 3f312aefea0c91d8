/*
 * Turns JSON text into a list of ClassTable using fastjson.
 */
package com.rennonix.net;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.ClassTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 课表解析: info 为条目数组(或单个条目), 空时返回空表.
 */
public final class ClassTableParser {

	private ClassTableParser() {
	}

	public static List<ClassTable> parse(String info) {
		List<ClassTable> list = new ArrayList<ClassTable>();
		if (info == null || info.trim().length() == 0) {
			return list;
		}
		// The first non-blank character picks the path: { parses one object, [ parses an array,
		// and anything else yields an empty list. Malformed JSON throws from fastjson and is not
		// caught here.
		if (info.trim().startsWith("{")) {
			list.add(JSON.parseObject(info, ClassTable.class));
		} else if (info.trim().startsWith("[")) {
			list.addAll(JSON.parseArray(info, ClassTable.class));
		}
		return list;
	}
}
