/*
 * Adapts orders to a ListView for a summary page, reusing the two row layouts of the detailed
 * order list but hiding parts of them, and attaching no click handlers. A row is recycled only
 * when its tagged holder class matches the order's numeric type, 1 or 2; otherwise that type's
 * layout is inflated, trimmed and tagged. Binding then fills the holder and converts the refund
 * state code to text. It hides the organisation name and the state bar when their data is empty.
 */
package com.rennonix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.Order;
import com.rennonix.net.ViewUtil;

import java.util.List;

/**
 * 订单列表首页显示用的适配器，条目无点击功能
 */
public final class OrderSimpleAdapter extends BaseAdapter {
	private Context context;
	private List<Order> orders;
	
	public OrderSimpleAdapter(List<Order> orders, Context context) {
		this.orders = orders;
		this.context = context;
	}
    
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Order order = orders.get(position);
		// Integer.parseInt throws on a null or non-numeric type string, so each order needs a
		// parsable type.
		int orderType = Integer.parseInt(order.getOrderType());
		
		OrderViewHolderType1 holderType1 = null;
		OrderViewHolderType2 holderType2 = null;
		
		if(convertView != null) {
			// A holder from a row of the other type, or no tag at all, leaves both holders null
			// and forces a fresh inflate.
			if (convertView.getTag() instanceof OrderViewHolderType2 && orderType == 2) {
				holderType2 = (OrderViewHolderType2) convertView.getTag();
			} else if (convertView.getTag() instanceof OrderViewHolderType1 && orderType == 1){
				holderType1 = (OrderViewHolderType1) convertView.getTag();
			}
		}
		
		if(orderType == 1 && holderType1 == null) {
			holderType1 = new OrderViewHolderType1();
			convertView = LayoutInflater.from(context).inflate(R.layout.orderstatus_homepage_1_1_2, parent, false);
			// The tag refers to the same holder object, so filling its fields after tagging still
			// takes effect.
			convertView.setTag(holderType1);
			//说明后面的文字
			TextView courseCountLeft = (TextView) convertView.findViewById(2131100597);
			TextView courseCountRight = (TextView) convertView.findViewById(2131100598);
			TextView coursePriceLeft = (TextView) convertView.findViewById(2131100596);
			//"退课查询"左侧额箭头
			ImageView rightArrow = (ImageView) convertView.findViewById(2131100603);
			LinearLayout frontPart = (LinearLayout) convertView.findViewById(2131100594);
			rightArrow.setImageResource(R.drawable.indexpage_arrowright);
			//注意：此处表示隐藏这几个控件
			frontPart.setVisibility(View.GONE);
			// These views are hidden only on inflate; a reused row keeps them hidden because
			// binding never makes them visible again.
			courseCountLeft.setVisibility(View.GONE);
			courseCountRight.setVisibility(View.GONE);
			coursePriceLeft.setVisibility(View.GONE);
			holderType1.orderName = (TextView) convertView.findViewById(R.id.textView_canlendar);
			holderType1.stuName = (TextView) convertView.findViewById(R.id.textView_die);
			holderType1.stuTel = (TextView) convertView.findViewById(R.id.textView8);
			holderType1.courseCount = (TextView) convertView.findViewById(R.id.textView4);
			holderType1.coursePrice = (TextView) convertView.findViewById(2131100592);
			holderType1.orgschName = (TextView) convertView.findViewById(R.id.textView_starthere);
			holderType1.manageState = (TextView) convertView.findViewById(R.id.textView_startmiddle);
			holderType1.stateTime = (TextView) convertView.findViewById(R.id.textView_startend);
			holderType1.layout = (LinearLayout) convertView.findViewById(2131100600);
		} 
		else if(orderType == 2 && holderType2 == null) {
			holderType2 = new OrderViewHolderType2();
			convertView = LayoutInflater.from(context).inflate(R.layout.orderstatus_homepage_1_1_1, parent, false);
			holderType2.orderName = (TextView) convertView.findViewById(R.id.textView_start);
			holderType2.courseCount = (TextView) convertView.findViewById(R.id.textView7);
			LinearLayout frontPart = (LinearLayout) convertView.findViewById(2131100579);
			frontPart.setVisibility(View.GONE);//注意：此处表示隐藏控件
			holderType2.coursePrice = (TextView) convertView.findViewById(2131100573);
			holderType2.stuNum = (TextView) convertView.findViewById(R.id.textView_fourth);
			holderType2.orgschName = (TextView) convertView.findViewById(R.id.textView_second);
			holderType2.unpaidNum = (TextView) convertView.findViewById(2131100576);
			holderType2.manageState = (TextView) convertView.findViewById(R.id.textView_third);
			holderType2.stateTime = (TextView) convertView.findViewById(R.id.textView_fifth);
			holderType2.layout = (LinearLayout) convertView.findViewById(2131100582);
			ImageView rightArrow = (ImageView) convertView.findViewById(2131100585);
			// Type-2 rows use the arrow-less drawable, unlike type-1 rows, which get the arrow.
			rightArrow.setImageResource(R.drawable.indexpage_withoutarrowright);
			//"升课信息"对应的横栏
			LinearLayout upgrade = (LinearLayout) convertView.findViewById(R.id.linearLayout_upgrade);
			//注意：此处表示隐藏控件
			upgrade.setVisibility(View.GONE);
			convertView.setTag(holderType2);
		} 
		
		if(orderType == 1) {
			// Visibility is reset before binding, since a reused row may still have these hidden
			// from a previous order.
			holderType1.orgschName.setVisibility(View.VISIBLE);
			holderType1.layout.setVisibility(View.VISIBLE);
			ViewUtil.setTextIfNotEmpty(order.getOrderName(), holderType1.orderName);
			ViewUtil.setTextIfNotEmpty(order.getStuName(), holderType1.stuName);
			ViewUtil.setTextIfNotEmpty(order.getStuTel(), holderType1.stuTel);
			ViewUtil.setTextIfNotEmpty(order.getCourseCount(), holderType1.courseCount);
			ViewUtil.setTextIfNotEmpty(order.getCoursePrice(), holderType1.coursePrice);
			// The result records whether a state time was present; together with hasState, it
			// decides whether the bar is hidden.
			boolean hasTime = ViewUtil.setTextIfNotEmpty(order.getOrderStateTime(), 
					holderType1.stateTime);
			String state = order.getCourseManageState();
			if(state != null && state.length() > 0) {
				// A non-empty state string is parsed as an integer; e.g. "96" yields the
				// refund-in-progress text, while unmapped codes become null.
				int stateCode = Integer.parseInt(state);
				state = refundStateText(stateCode);
			}
			boolean hasState = ViewUtil.setTextIfNotEmpty(state, holderType1.manageState);
			//如果没有退款信息，就将该横栏隐藏
			if(!hasTime && !hasState) {
				holderType1.layout.setVisibility(View.GONE);
			} 
			//有机构名时才显示
			if(order.getOrderOrgschName() != null && order.getOrderOrgschName().length() > 0) {
				// Set directly here, while the type-2 branch uses ViewUtil's return value to
				// decide whether to hide the name.
				holderType1.orgschName.setText(order.getOrderOrgschName());
			} else {
				holderType1.orgschName.setVisibility(View.GONE);
			}
			//如果有推荐老师，显示右侧的感叹号
			if(order.getCommendTeacherId() == null 
				|| order.getCommendTeacherId().length() == 0) { //没有推荐老师
				// Zeros clear every compound drawable, removing an end icon left by a reused row.
				holderType1.orderName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				holderType1.orderName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2130837523, 0);
			}
		} 
		else if (orderType == 2) {
			// Type 2 binds the same way with its own fields, including the student and unpaid
			// counts, but has no remaining-count field.
			holderType2.orgschName.setVisibility(View.VISIBLE);
			holderType2.layout.setVisibility(View.VISIBLE);
			ViewUtil.setTextIfNotEmpty(order.getOrderName(), holderType2.orderName);
			ViewUtil.setTextIfNotEmpty(order.getCourseCount(), holderType2.courseCount);
			ViewUtil.setTextIfNotEmpty(order.getCoursePrice(), holderType2.coursePrice);
			ViewUtil.setTextIfNotEmpty(order.getOrderStuNum(), holderType2.stuNum);
			ViewUtil.setTextIfNotEmpty(order.getOrderUnpaidNum(), holderType2.unpaidNum);
			boolean hasTime = ViewUtil.setTextIfNotEmpty(order.getOrderStateTime(), holderType2.stateTime);
			String state = order.getCourseManageState();
			if(state != null && state.length() > 0) {
				int stateCode = Integer.parseInt(state);
				state = refundStateText(stateCode);
			}
			boolean hasState = ViewUtil.setTextIfNotEmpty(state, holderType2.manageState);
			if(!ViewUtil.setTextIfNotEmpty(order.getOrderOrgschName(), holderType2.orgschName)) {
				holderType2.orgschName.setVisibility(View.GONE);
			}
			//如果有推荐老师，显示右侧的感叹号
			if(order.getCommendTeacherId() == null 
				|| order.getCommendTeacherId().length() == 0) { //没有推荐老师
				holderType2.orderName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				holderType2.orderName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2130837523, 0);
			}
			// Hidden only when neither time nor state text was shown.
			if(!hasTime && !hasState) {
				holderType2.layout.setVisibility(View.GONE);
			} 
		} 
		return convertView;
	}
	//转换状态码状态
	private static String refundStateText(int code) {
		// Same mapping as in OrderListAdapter: 94, 95 and 96 give the failed, succeeded and
		// in-progress refund text, and any other code returns null.
		String retstr = null;
		switch(code) {
		case 94:
			retstr = "退费失败";
			break;
		case 95:
			retstr = "退费成功";
			break;
		case 96:
			retstr = "退费中";
			break;
		default:
			break;
		}
		return retstr;
	}
}
