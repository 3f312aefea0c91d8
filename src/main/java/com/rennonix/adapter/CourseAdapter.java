/*
 * Binds each Course's title and price into a recycled row. Every row's share button goes to the
 * one CourseItemListener passed in.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.fragment.CourseItemListener;
import com.rennonix.model.Course;

import java.util.List;

/** 我要赚钱的课程列表; 每行的分享键带着位置交给 CourseItemListener */
public final class CourseAdapter extends BaseAdapter {

	private final List<Course> courses;
	private final Context context;
	private final CourseItemListener listener;

	public CourseAdapter(List<Course> courses, Context context, CourseItemListener listener) {
		this.courses = courses;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.want_money_course_item, parent, false);
		}
		Course course = courses.get(position);
		((TextView) convertView.findViewById(R.id.want_money_course_title)).setText(course.getCourseTitle());
		((TextView) convertView.findViewById(R.id.want_money_course_price)).setText(course.getCoursePrice());
		View shareButton = convertView.findViewById(R.id.want_money_course_share);
		// One listener serves every row, so the position tag is what tells rows apart. Setting it
		// on every bind keeps a recycled row pointing at its current position.
		shareButton.setTag(position);
		shareButton.setOnClickListener(listener);
		return convertView;
	}
}
