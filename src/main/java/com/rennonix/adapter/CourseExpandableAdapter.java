/*
 * Feeds an ExpandableListView from a list of group items plus a parallel list of child lists,
 * where childItems.get(g) holds the children of groups.get(g). Group rows use one of two layouts
 * depending on whether the group has a status. Child rows show a title and remaining count, or,
 * for middle groups, a centered tappable title. Clicks are not handled here: the two listener
 * classes post Messages to the shared handler, where what tells which view was tapped and arg1 is
 * the group index minus one.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;

import java.util.List;

/**
 * 作为ExpandableListView 中显示订单列表的适配器
 */
public final class CourseExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Indexed by group position; an inner list must exist for every group, since getChildrenCount
	 * and getChildView index it directly.
	 */
	private List<List<CourseItem>> childItems;
	private List<CourseItem> groups;
	
	private Context context;
	//此handler用于发送数据
	Handler handler;
			
	public CourseExpandableAdapter(List<List<CourseItem>> childItems, 
			List<CourseItem> groups, Context context, Handler handler) {
		this.childItems = childItems;
		this.groups = groups;
		this.context = context;
		this.handler = handler;
	}
    
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childItems.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	//自定义的视图，实现子选项的显示交互，主要的业务逻辑就是在此处
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is never reused, so no visibility
		// or listener state carries over between child rows.
		View view = LayoutInflater.from(context).inflate(R.layout.orderstatus_details_1_1_2_1_2, parent, false);
		TextView title = (TextView) view.findViewById(R.id.textView_itemtitle);
		TextView content = (TextView) view.findViewById(R.id.textView_itemcontent);
		TextView button = (TextView) view.findViewById(R.id.textView_image);
		CourseItem courseItem = childItems.get(groupPosition).get(childPosition);
		title.setText(courseItem.title);
		
		/*
		 * 没有内容时，除去第一组和最后两组以外，把标题显示成可点击的居中内容
		 */
		if(courseItem.remainCount != null && courseItem.remainCount.length() > 0) {
			content.setText(courseItem.remainCount);
		} else if (groupPosition > 0 && groupPosition < groups.size() - 2) {
			// Middle groups are those with index above 0 and below size minus 2, e.g. with 5
			// groups only 1 and 2; an empty child there turns its title into a centered tappable
			// line.
			title.setVisibility(View.GONE);
			content.setText(courseItem.title);
			content.setGravity(Gravity.CENTER);
			content.setOnClickListener(new GroupActionClickListener(this, context, groupPosition));
		}
		/*
		 * “单次费用”一项：组内没有剩余课时时显示按钮，已关闭时隐藏
		 */
		if(groupPosition > 0 && groupPosition < groups.size() - 2 
				&& courseItem.title.equals("单次费用:")) {
			// The button depends on the parent group's remaining count, not the child's.
			CourseItem item = groups.get(groupPosition);
			if(item.remainCount == null ||item.remainCount.length() == 0) {
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new ChildActionClickListener(this, groupPosition));
			}
			// Checked after the remaining-count test so a closed group hides the button and drops
			// the listener even when that test showed it.
			if(item.status.equals("已关闭")) {
				button.setVisibility(View.GONE);
				button.setOnClickListener(null);
			}
		}
		//否则不做设置，不显示该图片
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childItems.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CourseItem item = groups.get(groupPosition);
		// A group with a non-empty status gets the detailed header layout; otherwise the plain
		// title layout is used.
		if(item.status != null && item.status.length() > 0) {
	        View v = LayoutInflater.from(context).inflate(R.layout.orderstatus_details_1_1_2_1_1, parent, false);
	        TextView commendTeacher = (TextView) v.findViewById(R.id.textView_name);
	        TextView courseCount = (TextView) v.findViewById(R.id.textView_begin);
	        TextView orderStatus = (TextView) v.findViewById(R.id.textView_end);
	        ImageView clock = (ImageView) v.findViewById(R.id.imageView2);
	        ImageView icon = (ImageView) v.findViewById(R.id.imageView1);
	        if(item.remainCount != null && item.remainCount.length() != 0) {
	        	courseCount.setText("剩余课时数:" + item.remainCount + "次");
	        } else {
	        	// Without a remaining count the clock is hidden, the count text is cleared and the
	        	// status text is recolored.
	        	clock.setVisibility(View.GONE);
	        	courseCount.setText("");
	        	orderStatus.setTextColor(Color.parseColor("#fb5614"));
	        }
	        if(item.badge == null || item.badge.length() == 0) {
				icon.setImageBitmap(null);
			} else {
				icon.setImageResource(2130837524);
			}
	        commendTeacher.setText(item.title);
	        orderStatus.setText(item.status);
	        return v;
		} else {
			View v = LayoutInflater.from(context).inflate(R.layout.orderstatus_details_1_1_2_1_3, parent, false);
			TextView title = (TextView) v.findViewById(R.id.textView1_cancel_details);
			title.setText(item.title);
			// The tip appears only on the last two groups, the ones excluded from the middle-group
			// handling in getChildView.
			if(groupPosition >= groups.size() - 2) {
				TextView tip = (TextView) v.findViewById(R.id.textView);
				tip.setVisibility(View.VISIBLE);
			}
			return v;
		}
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/*
	 * 子选项可单击
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
