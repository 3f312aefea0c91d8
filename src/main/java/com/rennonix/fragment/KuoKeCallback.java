/*
 * Applies one page of the list reply to KuoKeFragment, updating the list chosen by pageType: 0 for
 * kuokeList, 1 for studentList. On res 0 it stores maxPage and parses the "result" array. A
 * non-empty page is appended and that list's page counter advances. An empty page shows a toast
 * and, only when reload is set, clears the list and resets its counter.
 */
package com.rennonix.fragment;

import com.rennonix.model.KuoKe;
import com.rennonix.model.Result;
import com.rennonix.net.KuoKeParser;
import com.rennonix.net.ResultCallback;
import com.rennonix.net.ViewUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class KuoKeCallback implements ResultCallback {
	
	KuoKeCallback(KuoKeFragment fragment, int pageType, boolean reload) {
		this.fragment = fragment;
		this.pageType = pageType;
		this.reload = reload;
	}
	
	@Override
	public final void onResult(Result result) {
		fragment.loadingDialog.dismiss();
		fragment.listView.onRefreshComplete();
		int res = Integer.parseInt(result.getRes());
		
		switch(res) {
		case 0:
			String info = result.getInfo();
			// The length check skips bodies of two characters or fewer; for example "{}" has
			// length 2 and is ignored.
			if (info != null && info.length() > 2) {
				try {
					JSONObject jsonObj = new JSONObject(info);
					fragment.maxPage = jsonObj.optInt("maxPage",0);
					String resultStr = jsonObj.optString("result");
					// Same rule for the nested result text: an empty array "[]" is skipped before
					// parsing.
					if (resultStr != null && resultStr.length() > 2) {
						List<KuoKe> kuokeList = KuoKeParser.parseKuoKeList(resultStr);
						if(kuokeList.size() == 0 || kuokeList == null ){
							ViewUtil.showToast(fragment.getActivity(),"没有数据了");
							// On reload an empty page wipes the stale rows and resets the counter
							// to 1. While paging, an empty page keeps the rows already shown.
							if (reload && pageType == 1) {
								fragment.studentPageNumber = 1;
								fragment.studentList.clear();
								fragment.studentAdapter.notifyDataSetChanged();
							} else if (reload && pageType == 0) {
								fragment.kuokePageNumber = 1;
								fragment.kuokeList.clear();
								fragment.kuokeAdapter.notifyDataSetChanged();
							}
						} else {
							switch(pageType) {
								case 1:
									// A reload drops the old rows first, so the new page replaces
									// rather than extends the list.
									if (reload) {
										fragment.studentPageNumber = 1;
										fragment.studentList.clear();
									}
									fragment.studentList.addAll(kuokeList);
									// After a reload the counter is reset to 1 and then raised to
									// 2 once the first page's rows are added.
									fragment.studentPageNumber++;
									fragment.studentAdapter.notifyDataSetChanged();
									break;
								case 0:
									if (reload) {
										fragment.kuokePageNumber = 1;
										fragment.kuokeList.clear();
									}
									fragment.kuokeList.addAll(kuokeList);
									fragment.kuokePageNumber++;
									fragment.kuokeAdapter.notifyDataSetChanged();
									break;
							}
							// addAll has already copied the element references into the fragment's
							// list, so clearing the parsed list leaves the shown rows intact.
							kuokeList.clear();
							fragment.listView.onRefreshComplete();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
	
	final KuoKeFragment fragment;
	private final int pageType;
	private final boolean reload;
	
}
