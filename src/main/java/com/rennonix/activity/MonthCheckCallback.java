package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.MonthCheck;
import com.rennonix.model.MonthCheckDate;
import com.rennonix.model.Record;
import com.rennonix.model.Result;

import java.util.List;

final class MonthCheckCallback implements com.rennonix.net.ResultCallback {

	final AccountDetailActivity activity;

	private final com.rennonix.view.LoadingDialog dialog;

	MonthCheckCallback(AccountDetailActivity activity,
			com.rennonix.view.LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onResult(Result paramResult) {
		String str1;
		// The dialog is dismissed first, so it is already closed on every return below, even if
		// parseInt throws on res.
		this.dialog.dismiss();
		int k = Integer.parseInt(paramResult.getRes());
		if (k != 0)
			return;
		str1 = paramResult.getInfo();
		List localList = JSON.parseArray(str1, MonthCheck.class);
		// An info of length 2 is taken as an empty JSON array "[]", and the reply is skipped.
		if ((str1 == null) || (str1.length() == 2))
			return;
		for (int l = 0; l < localList.size(); l++) {
			MonthCheck localDate = (MonthCheck) localList
					.get(l);
			// Each month needs at least one record. lastRecordTime is overwritten each pass, so
			// the last month in the reply decides it.
			String str2 = ((Record) localDate.getRecord().get(-1 + localDate
					.getRecord().size())).getCreatetime();
			this.activity.lastRecordTime = str2;
			if ((localDate.getYearAndMonth() == null)
					|| (localDate.getYearAndMonth().length() <= 0))
				continue;
			// The year and month are split at the first '-' and compared as ints, so "03" matches
			// a stored "3".
			String str3 = localDate.getYearAndMonth().substring(0,
					localDate.getYearAndMonth().indexOf("-"));
			String str4 = localDate.getYearAndMonth().substring(
					1 + localDate.getYearAndMonth().indexOf("-"));
			// n stays below the group count only when an existing month matched
			int n = 0;
			for (int i2 = 0; i2 < this.activity.monthDates.size(); i2++) {
				n++;
				if ((Integer.parseInt(str3) == Integer
						.parseInt(((MonthCheckDate) this.activity.monthDates.get(i2))
								.getYear()))
						&& (Integer.parseInt(str4) == Integer
								.parseInt(((MonthCheckDate) this.activity.monthDates
										.get(i2)).getMonth()))) {
					((List) this.activity.monthRecords.get(i2))
							.addAll(localDate.getRecord());
					n--;
					break;
				}
			}
			// Example: with 2 groups and no match, n ends at 2 and a group is added. A match at
			// index 0 leaves n at 0. A merge keeps that group's totals.
			if (n < this.activity.monthDates.size())
				continue;
			this.activity.monthRecords.add(localDate.getRecord());
			// monthRecords and monthDates grow together, so index i refers to the same month in
			// both lists.
			this.activity.monthDates.add(new MonthCheckDate(
					new StringBuilder(String.valueOf(str3)).toString(),
					new StringBuilder(String.valueOf(str4)).toString(),
					localDate.getInTotal(), localDate.getOutTotal()));
		}
		if (this.activity.monthDates.size() > 0) {
			this.activity.emptyView.setVisibility(8);
			this.activity.contentView.setVisibility(0);
		} else {
			this.activity.emptyView.setVisibility(0);
			this.activity.contentView.setVisibility(8);
		}
		this.activity.monthAdapter.notifyDataSetChanged();
		// Groups are expanded only after the adapter has been notified of the new group count.
		for (int i1 = 0; i1 < this.activity.monthDates.size(); i1++) {
			this.activity.expandableListView.expandGroup(i1);
		}
	}
}
