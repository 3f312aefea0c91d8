/*
 * Backs an expandable list in which group rows show a title and child rows show a CheckedTextView
 * with a name and a checked state read from each bean. Friends and circles share the adapter. The
 * constructor used fixes the element type, and getChildView picks the getters by checking the
 * child's runtime type.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.rennonix.model.SelectCircleBean;
import com.rennonix.model.SelectFriendBean;

import java.util.List;

/**
 * 按首字母分组的好友或圈子, 选中的打勾.
 */
public class CircleAdapter extends BaseExpandableListAdapter {
	/**
	 * Held with a wildcard so either bean list fits. Group count comes from titles, so titles and
	 * groups must have the same length and order.
	 */
	private final List<? extends List<?>> groups;
	private final List<String> titles;
	private final LayoutInflater inflater;

	public CircleAdapter(List<List<SelectFriendBean>> groups, List<String> titles, Context context) {
		this.groups = groups;
		this.titles = titles;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Takes circle lists. Both generic list types erase to the same List signature, so this
	 * overload needs a different parameter list to compile.
	 */
	public CircleAdapter(List<List<SelectCircleBean>> groups, List<String> titles, Context context, byte mode) {
		this.groups = groups;
		this.titles = titles;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return titles.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return titles.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions, which shift whenever the lists change.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
		view.setText(titles.get(groupPosition));
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
				: inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
		Object item = getChild(groupPosition, childPosition);
		// Any child that is not a SelectFriendBean is cast to SelectCircleBean, so groups must
		// hold only these two types.
		if (item instanceof SelectFriendBean) {
			view.setText(((SelectFriendBean) item).getNickName());
			view.setChecked(((SelectFriendBean) item).getSelect());
		} else {
			view.setText(((SelectCircleBean) item).getGroupNickName());
			view.setChecked(((SelectCircleBean) item).getSelect());
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
