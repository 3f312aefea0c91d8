/*
 * Lists ClassTable entries. Every row is inflated fresh on each call, and the day label is derived
 * by parsing the start of timestring as a date.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.ClassTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** 课表行: 星期, 日期时间, 学生和时长 */
public final class ClassTableAdapter extends BaseAdapter {
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, because that field runs from 1 for Sunday to 7
	 * for Saturday.
	 */
	private static final String[] DAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
	private final List<ClassTable> tables;
	private final Context context;

	public ClassTableAdapter(List<ClassTable> tables, Context context) {
		this.tables = tables;
		this.context = context;
	}

	@Override
	public int getCount() {
		return tables.size();
	}

	@Override
	public Object getItem(int position) {
		return tables.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_class_table, parent, false);
		ClassTable entry = tables.get(position);
		String day = "";
		try {
			Calendar calendar = Calendar.getInstance();
			// parse reads only the leading yyyy/MM/dd part, so a time after the date is allowed. A
			// string that does not start with such a date leaves the day blank.
			calendar.setTime(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).parse(entry.getTimestring()));
			day = DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		} catch (ParseException e) {
			day = "";
		}
		((TextView) view.findViewById(R.id.class_item_day)).setText(day);
		((TextView) view.findViewById(R.id.class_item_time)).setText(entry.getTimestring());
		String name = entry.getClassTableStuName() == null ? "" : entry.getClassTableStuName();
		// The duration is appended only when it is non-empty; for example, name A and duration 2
		// give "A 2 小时". trim drops the leading space when the name is empty.
		if (entry.getDuration() != null && entry.getDuration().length() > 0) {
			name = name + " " + entry.getDuration() + " 小时";
		}
		((TextView) view.findViewById(R.id.class_item_name)).setText(name.trim());
		return view;
	}
}
