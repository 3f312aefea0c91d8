/*
 * Lists TimeWeek names and marks each row whose state is 1 with the selected image.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.TimeWeek;

import java.util.List;

/** 重复提醒的星期列表; 选中的行打勾 */
public final class TimeWeekAdapter extends BaseAdapter {
	private final List<TimeWeek> weeks;
	private final Context context;

	public TimeWeekAdapter(List<TimeWeek> weeks, Context context) {
		this.weeks = weeks;
		this.context = context;
	}

	@Override
	public int getCount() {
		return weeks.size();
	}

	@Override
	public Object getItem(int position) {
		return weeks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row. An unselected row therefore keeps the layout's default
		// image and never carries a stale mark from a recycled view.
		View view = LayoutInflater.from(context).inflate(R.layout.item_time_week, parent, false);
		ImageView img = (ImageView) view.findViewById(R.id.time_select_img);
		((TextView) view.findViewById(R.id.time_week_text)).setText(weeks.get(position).getName());
		if (weeks.get(position).getState() == 1) {
			img.setImageResource(R.drawable.selected);
		}
		// Stored as a tag keyed by time_select_img, so code holding the row can get the image view
		// from it.
		view.setTag(R.id.time_select_img, img);
		return view;
	}
}
