/*
 * Orders timetable entries by comparing their time strings character by character, which matches
 * time order because every field is zero-padded and fixed width.
 */
package com.rennonix.fragment;

import com.rennonix.model.ClassTable;

import java.util.Comparator;

/** "yyyy/MM/dd HH:mm" 的先后 */
final class ClassTableTimeComparator implements Comparator<ClassTable> {

	@Override
	public int compare(ClassTable a, ClassTable b) {
		// For the same day "09:30" sorts before "10:05" since '0' < '1'; a null time becomes
		// "null", which sorts after digit-led strings.
		return String.valueOf(a.getTimestring()).compareTo(String.valueOf(b.getTimestring()));
	}
}
