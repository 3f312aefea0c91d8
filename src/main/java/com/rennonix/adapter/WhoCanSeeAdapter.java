/*
 * Shows each item's nickname in a simple one-line row, recycling views.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.model.CicleFriendBean;

import java.util.List;

/**
 * 谁可以看: 每行一个昵称
 */
public class WhoCanSeeAdapter extends BaseAdapter {
	/**
	 * A raw List. Every item must be a CicleFriendBean, or getView throws ClassCastException.
	 */
	private final List list;
	private final Context context;

	public WhoCanSeeAdapter(List list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of simple_list_item_1 is a TextView, so convertView can be cast to it directly.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) convertView).setText(((CicleFriendBean) list.get(position)).getNickName());
		return convertView;
	}
}
