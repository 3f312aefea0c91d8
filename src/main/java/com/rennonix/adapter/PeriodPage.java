/*
 * Binds each Period's consume time and state into a recycled row. Each row gets a new
 * PeriodClickListener bound to that period, shared by its apply-comment and confirm buttons.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.Period;

import java.util.List;

/** 订单的课时列表; type 是订单类型 (1 按小时, 2 按次), 每行可确认课时或申请评论 */
public final class PeriodPage extends BaseAdapter {

	final int type;
	final Context context;
	private final List<Period> periods;

	public PeriodPage(Context context, int type, List<Period> periods) {
		this.context = context;
		this.type = type;
		this.periods = periods;
	}

	@Override
	public int getCount() {
		return periods.size();
	}

	@Override
	public Object getItem(int position) {
		return periods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_period_item, parent, false);
		}
		Period period = periods.get(position);
		((TextView) convertView.findViewById(R.id.period_time)).setText(period.getConsumeTime());
		((TextView) convertView.findViewById(R.id.period_state)).setText(period.getConsumeState());
		// A new listener is made on every bind, so a recycled row acts on the period it now shows,
		// not the one it showed before. type and context stay package-visible for that listener.
		PeriodClickListener listener = new PeriodClickListener(this, context, period);
		convertView.findViewById(R.id.applycomment).setOnClickListener(listener);
		convertView.findViewById(R.id.period_confirm).setOnClickListener(listener);
		return convertView;
	}
}
