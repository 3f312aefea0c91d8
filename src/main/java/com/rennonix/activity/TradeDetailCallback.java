/*
 * Fills the trade-detail list from the server reply. For each map in infoDatum, each entry's key
 * names a field in info and the entry's value is the label shown next to it, in map order.
 */
package com.rennonix.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rennonix.model.Result;
import com.rennonix.model.TradeDetail;
import com.rennonix.net.ResultCallback;
import com.rennonix.view.LoadingDialog;

import java.util.Map;

/** TQ224 交易详情: 按 infoDatum 的顺序列出每个字段的名称和值 */
final class TradeDetailCallback implements ResultCallback {

	final TradeDetailActivity activity;
	private final LoadingDialog dialog;

	TradeDetailCallback(TradeDetailActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResult(Result result) {
		dialog.dismiss();
		// The list is cleared before res is checked, so a failed reply leaves it empty and the
		// empty view shows.
		activity.data.clear();
		if ("0".equals(result.getRes())) {
			JSONObject info = JSON.parseObject(result.getInfo());
			for (Map<String, String> infoData : activity.infoDatum) {
				for (Map.Entry<String, String> entry : infoData.entrySet()) {
					String value = info.getString(entry.getKey());
					// A field missing from info is shown as an empty string instead of null.
					activity.data.add(new TradeDetail(entry.getValue(), value == null ? "" : value));
				}
			}
		}
		activity.tvEmpty.setVisibility(activity.data.isEmpty() ? View.VISIBLE : View.GONE);
		activity.adapter.notifyDataSetChanged();
	}
}
