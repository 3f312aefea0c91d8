/*
 * On a reply whose res is "0", parses info as a JSON array of Collect and appends it to the
 * activity's list; any other res shows its msg as a toast.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Collect;
import com.rennonix.model.Result;
import com.rennonix.net.ResultCallback;

/**
 * 关注列表返回后显示
 */
final class ConcernListCallback implements ResultCallback {
	final ConcernListActivity activity;

	ConcernListCallback(ConcernListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		if (result.getRes().equals("0")) {
			activity.collects.addAll(JSON.parseArray(result.getInfo(), Collect.class));
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.showToast(result.getMsg());
		}
	}
}
