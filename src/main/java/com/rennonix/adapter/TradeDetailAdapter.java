/*
 * Binds TradeDetail name and value pairs into recycled rows. The list passed in is read on every
 * call and is neither copied nor changed, so changes to it show after notifyDataSetChanged.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.TradeDetail;

import java.util.List;

/** 交易详情: 每行一个名称和它的值 */
public final class TradeDetailAdapter extends BaseAdapter {

	private final Context context;
	private final List<TradeDetail> details;

	public TradeDetailAdapter(Context context, List<TradeDetail> details) {
		this.context = context;
		this.details = details;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view is inflated only when there is none to recycle. Both text fields are set every
		// time, so a recycled row never keeps old values.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.trade_detail_item, parent, false);
		}
		TradeDetail detail = details.get(position);
		((TextView) convertView.findViewById(R.id.trade_detail_name)).setText(detail.getName());
		((TextView) convertView.findViewById(R.id.trade_detail_value)).setText(detail.getValue());
		return convertView;
	}
}
