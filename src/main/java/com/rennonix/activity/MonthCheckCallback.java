/*
 * Merges month-grouped account records from the server into AccountDetailActivity. Each MonthCheck
 * is added to the group whose year and month match, or else appended as a new group with a
 * MonthCheckDate built from its totals. Keeping monthDates and monthRecords parallel by index
 * depends on this. Afterwards the empty or content view is chosen and every group expanded.
 */
package com.rennonix.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.MonthCheck;
import com.rennonix.model.MonthCheckDate;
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
	public final void onResult(Result result) {
		// The dialog is dismissed before any check, so error replies also close it.
		this.dialog.dismiss();
		int res = Integer.parseInt(result.getRes());
		if (res != 0)
			return;
		String info = result.getInfo();
		List<MonthCheck> monthChecks = JSON.parseArray(info, MonthCheck.class);
		// Nothing changes when info is null or only two characters long, although parseArray has
		// already run on it by then.
		if ((info == null) || (info.length() == 2))
			return;
		for (int i = 0; i < monthChecks.size(); i++) {
			MonthCheck monthCheck = monthChecks.get(i);
			// lastRecordTime ends up as the createtime of the last record of the last MonthCheck,
			// so each MonthCheck needs at least one record.
			this.activity.lastRecordTime = monthCheck.getRecord().get(monthCheck.getRecord().size() - 1)
					.getCreatetime();
			if ((monthCheck.getYearAndMonth() == null)
					|| (monthCheck.getYearAndMonth().length() <= 0))
				continue;
			// The text before the first '-' is the year and the text after it is the month, and
			// both are compared as ints, so leading zeros do not matter.
			String year = monthCheck.getYearAndMonth().substring(0,
					monthCheck.getYearAndMonth().indexOf("-"));
			String month = monthCheck.getYearAndMonth().substring(
					1 + monthCheck.getYearAndMonth().indexOf("-"));
			// n stays below the group count only when an existing month matched
			int n = 0;
			for (int j = 0; j < this.activity.monthDates.size(); j++) {
				n++;
				if ((Integer.parseInt(year) == Integer
						.parseInt(this.activity.monthDates.get(j).getYear()))
						&& (Integer.parseInt(month) == Integer
								.parseInt(this.activity.monthDates.get(j).getMonth()))) {
					this.activity.monthRecords.get(j).addAll(monthCheck.getRecord());
					n--;
					break;
				}
			}
			// Example with two groups: a match at j = 1 leaves n at 2 - 1 = 1, which is below 2,
			// so the loop skips ahead. No match leaves n at 2, and a new group is added.
			if (n < this.activity.monthDates.size())
				continue;
			this.activity.monthRecords.add(monthCheck.getRecord());
			this.activity.monthDates.add(new MonthCheckDate(year, month,
					monthCheck.getInTotal(), monthCheck.getOutTotal()));
		}
		if (this.activity.monthDates.size() > 0) {
			this.activity.emptyView.setVisibility(View.GONE);
			this.activity.contentView.setVisibility(View.VISIBLE);
		} else {
			this.activity.emptyView.setVisibility(View.VISIBLE);
			this.activity.contentView.setVisibility(View.GONE);
		}
		this.activity.monthAdapter.notifyDataSetChanged();
		for (int i = 0; i < this.activity.monthDates.size(); i++) {
			this.activity.expandableListView.expandGroup(i);
		}
	}
}
