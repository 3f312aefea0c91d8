/*
 * Adapts a list of orders to a ListView with two row layouts chosen by the numeric order type, 1
 * or 2. getView first reuses the recycled row's holder when its class matches the type; otherwise
 * it inflates that type's layout, wires a holder and tags the row with it. It then fills the
 * holder's text views, maps the refund state code to text and toggles optional parts. When a
 * listener is set, it also makes the order name clickable so a tap reports the row position to the
 * listener.
 */
package com.rennonix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.ImageRemoveCallback;
import com.rennonix.model.Order;
import com.rennonix.net.ViewUtil;

import java.util.List;

/**
 * 显示订单列表的适配器
 */
public final class OrderListAdapter extends BaseAdapter {
	private List<Order> orders;
	private Context context;
	/**
	 * Set through setListener and read by the order-type click listeners at click time; while it
	 * is null, no click listener is attached to the order name.
	 */
	ImageRemoveCallback listener;
	
	public OrderListAdapter(List<Order> orders, Context context) {
		this.orders = orders;
		this.context = context;
	}
    
	public void setListener(ImageRemoveCallback listener) {
		this.listener = listener;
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
		// The order type arrives as a string; Integer.parseInt throws on null or non-numeric text,
		// so each order must carry a parsable type.
		int orderType = Integer.parseInt(order.getOrderType());
		
		DetailViewHolderType2 holderType2 = null;
		DetailViewHolderType1 holderType1 = null;
		if(convertView != null) {
			// A recycled row is reused only if its tag is the holder class for this order's type;
			// otherwise both holders stay null and a new row is inflated below.
			if(convertView.getTag() instanceof DetailViewHolderType2 && orderType == 2) {
				holderType2 = (DetailViewHolderType2) convertView.getTag();
			} else if (convertView.getTag() instanceof DetailViewHolderType1 && orderType == 1){
				holderType1 = (DetailViewHolderType1) convertView.getTag();
			}
		}
		if(orderType == 1 && holderType1 == null) {
			holderType1 = new DetailViewHolderType1();
			convertView = LayoutInflater.from(context).inflate(R.layout.orderstatus_homepage_1_1_2, parent, false);
			holderType1.orderName = (TextView) convertView.findViewById(R.id.textView_canlendar);
			holderType1.stuName = (TextView) convertView.findViewById(R.id.textView_die);
			holderType1.stuTel = (TextView) convertView.findViewById(R.id.textView8);
			holderType1.courseCount = (TextView) convertView.findViewById(R.id.textView4);
			holderType1.courseRest = (TextView) convertView.findViewById(2131100592);      //剩余课时数数值
			holderType1.coursePrice = (TextView) convertView.findViewById(2131100597);
			holderType1.orgschName = (TextView) convertView.findViewById(R.id.textView_starthere);    //所属机构名称
			holderType1.manageState = (TextView) convertView.findViewById(R.id.textView_startmiddle);
			holderType1.stateTime = (TextView) convertView.findViewById(R.id.textView_startend);
			holderType1.layout = (LinearLayout) convertView.findViewById(2131100600);
			TextView left = (TextView) convertView.findViewById(2131100591);   //“剩余课时数”
			TextView right = (TextView) convertView.findViewById(2131100593);  //“小时”
			// The labels around the remaining-count value are set once, when the row is created,
			// so reused rows keep them.
			left.setText("剩余课时数:");
			right.setText("小时");
			TextView tip = (TextView) convertView.findViewById(2131100595);
			tip.setVisibility(View.GONE);
			
			// The tag is what lets the reuse check above recognise this row as type 1 later.
			convertView.setTag(holderType1);
		} 
		else if(orderType == 2 && holderType2 == null) {
			holderType2 = new DetailViewHolderType2();
			convertView = LayoutInflater.from(context).inflate(R.layout.orderstatus_homepage_1_1_1, parent, false);
			holderType2.orderName = (TextView) convertView.findViewById(R.id.textView_start);
			holderType2.courseCount = (TextView) convertView.findViewById(R.id.textView7);
			holderType2.courseRest = (TextView) convertView.findViewById(2131100573);
			holderType2.coursePrice = (TextView) convertView.findViewById(2131100580);
			holderType2.stuNum = (TextView) convertView.findViewById(R.id.textView_fourth);
			holderType2.courseLabel = (TextView) convertView.findViewById(R.id.textView_8);
			holderType2.orgschName = (TextView) convertView.findViewById(R.id.textView_second);
			holderType2.unpaidNum = (TextView) convertView.findViewById(2131100576);
			holderType2.manageState = (TextView) convertView.findViewById(R.id.textView_third);
			holderType2.stateTime = (TextView) convertView.findViewById(R.id.textView_fifth);
			holderType2.layout = (LinearLayout) convertView.findViewById(2131100582);
			LinearLayout upgrade = (LinearLayout) convertView.findViewById(R.id.linearLayout_upgrade);
			TextView left = (TextView) convertView.findViewById(2131100572);
			TextView right = (TextView) convertView.findViewById(2131100574);
			left.setText("剩余课时数:");
			right.setText("次");
			upgrade.setVisibility(View.GONE);
			convertView.setTag(holderType2);
		} 
		if(orderType == 1) {
			// Visibility is reset first because a reused row may carry GONE from a previous order
			// that lacked these fields.
			holderType1.orgschName.setVisibility(View.VISIBLE);
			holderType1.layout.setVisibility(View.VISIBLE);
			ViewUtil.setTextIfNotEmpty(order.getOrderName(), holderType1.orderName);
			ViewUtil.setTextIfNotEmpty(order.getStuName(), holderType1.stuName);
			ViewUtil.setTextIfNotEmpty(order.getStuTel(), holderType1.stuTel);
			ViewUtil.setTextIfNotEmpty(order.getCourseCount(), holderType1.courseCount);
			ViewUtil.setTextIfNotEmpty(order.getCourseRest(), holderType1.courseRest);
			ViewUtil.setTextIfNotEmpty(order.getCoursePrice(), holderType1.coursePrice);
			// The boolean from setTextIfNotEmpty is kept to decide below whether the state bar is
			// hidden.
			boolean hasTime = ViewUtil.setTextIfNotEmpty(order.getOrderStateTime(), holderType1.stateTime);
			String state = order.getCourseManageState();
			if(state != null && state.length() > 0) {
				// A non-empty state is parsed as a number and replaced by its text; e.g. "95"
				// becomes the refund-success text, while an unknown code becomes null.
				int stateCode = Integer.parseInt(state);
				state = refundStateText(stateCode);
			}
			boolean hasState = ViewUtil.setTextIfNotEmpty(state, holderType1.manageState);
			if(!ViewUtil.setTextIfNotEmpty(order.getOrderOrgschName(), holderType1.orgschName)) {
				holderType1.orgschName.setVisibility(View.GONE);
			}
			//如果有推荐老师，显示右侧的感叹号
			if(order.getCommendTeacherId() == null 
				|| order.getCommendTeacherId().length() == 0) { //没有推荐老师
				// Passing 0 for all four drawables clears any end icon a reused row may still
				// show.
				holderType1.orderName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				holderType1.orderName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2130837524, 0);
			}
			// A new listener bound to this position is set on every bind, replacing any left over
			// from the row's previous order.
			if(listener != null) {
				holderType1.orderName.setOnClickListener(new OrderTypeOneClickListener(this, context, position));
			}
			// The state bar is hidden only when both the time and the state text were absent.
			if(!hasTime && !hasState) {
				holderType1.layout.setVisibility(View.GONE);
			}
		} 
		else if (orderType == 2) {
			// The type-2 branch repeats the type-1 steps with this layout's fields, adding the
			// unpaid and student counts.
			holderType2.orgschName.setVisibility(View.VISIBLE);
			holderType2.layout.setVisibility(View.VISIBLE);
			ViewUtil.setTextIfNotEmpty(order.getOrderName(), holderType2.orderName);
			ViewUtil.setTextIfNotEmpty(order.getCourseRest(), holderType2.courseRest);
			ViewUtil.setTextIfNotEmpty(order.getCourseCount(), holderType2.courseCount);
			ViewUtil.setTextIfNotEmpty(order.getOrderUnpaidNum(), holderType2.unpaidNum);
			ViewUtil.setTextIfNotEmpty(order.getOrderStuNum(), holderType2.stuNum);
			ViewUtil.setTextIfNotEmpty(order.getCoursePrice(), holderType2.coursePrice);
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
				holderType2.orderName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2130837524, 0);
			}
			if(listener != null) {
				holderType2.orderName.setOnClickListener(new OrderTypeTwoClickListener(this, context, position));
			}
			if(!hasTime && !hasState) {
				holderType2.layout.setVisibility(View.GONE);
			} 
		} 
		return convertView;
	}
	//转换状态码状态
	private static String refundStateText(int code) {
		// Maps refund codes to text: 94 failed, 95 succeeded, 96 in progress; any other code
		// yields null.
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
