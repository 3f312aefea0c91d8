/*
 * Backs a list of KuoKe items in one of two layouts, fixed by viewType at construction: 1 draws
 * status cards, 0 draws list rows with an action button, and any other value returns convertView
 * as given. The adapter is also the shared state for its helper classes: listeners and callbacks
 * read and write its context, items, dialog and loadingDialog fields. Row taps lead to
 * sendExtendRequest, which posts to the server and passes the reply to TaskUpdateCallback. That
 * callback edits items and calls notifyDataSetChanged to redraw.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.R;
import com.rennonix.model.KuoKe;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.ImageUtil;
import com.rennonix.net.KuoKeParser;
import com.rennonix.net.DataFormatter;
import com.rennonix.net.ViewUtil;
import com.rennonix.db.CityRepository;
import com.rennonix.data.UserSession;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.HelperDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KuoKeAdapter extends BaseAdapter {
	public KuoKeAdapter(Context context, List<KuoKe> items, int viewType) {
		this.context = context;
		this.items = items;
		this.viewType = viewType;
	}

	private int viewType = 0;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Shared with the listener and callback classes; TaskUpdateCallback mutates items in place,
	 * including inserting at index 0, so the list passed in must be modifiable.
	 */
	Context context;
	List<KuoKe> items;

	/**
	 * Treats null and "" alike; used throughout to decide whether a field is shown or replaced by
	 * a default.
	 */
	static boolean isEmpty(String str) {
		return str == null || str.length() <= 0;
	}

	// action 3 resends the extend request, 1 and 2 set the receive state
	void sendExtendRequest(int position, int action) {
		// Every request sends the session's uuid and userid plus the item's id as extendId. Action
		// 3 adds resend=1 and goes to the resend endpoint. Otherwise extendReceiveState is "2" for
		// action 2 and "1" for any other action, and both post to the same update endpoint.
		Map<String, String> param = new HashMap<String, String>();
		User user = UserSession.load(context).user;
		String uuid = user.getUuid();
		String userId = user.getUserid();

		param.put("uuid", uuid);
		param.put("userid", userId);
		String reqUrl;
		if (action == 3) {
			param.put("extendId", items.get(position).getId());
			param.put("resend", "1");
			reqUrl = "http://h5.school.example/index.php/App/RequestInterface/send/taskid/TN225";
		} else {
			param.put("extendId", items.get(position).getId());
			if (action == 2) {
				param.put("extendReceiveState", "2");
				reqUrl = "http://h5.school.example/index.php/App/RequestInterface/send/taskid/TU225";
			} else {
				param.put("extendReceiveState", "1");
				reqUrl = "http://h5.school.example/index.php/App/RequestInterface/send/taskid/TU225";
			}
		}

		// A new loading dialog replaces the field on every call. TaskUpdateCallback dismisses
		// whatever the field holds when the reply arrives, so it must be assigned before the
		// request starts.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
		HttpRequest.request(context, reqUrl, param,
				new TaskUpdateCallback(this, action, position));
	}

	LoadingDialog loadingDialog;
	/**
	 * Assigned by KuoKeActionListener just before showing, and read by DialogButtonListener to
	 * dismiss; it always holds the most recently opened dialog.
	 */
	HelperDialog dialog;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (viewType == 1) {
			KuoKeCardHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(this.context).inflate(
						R.layout.kuoke_card_list_item, null);
				holder = new KuoKeCardHolder(this, convertView);
				// The holder is stored under the layout id as a keyed tag, so it cannot clash with
				// the position tags set under other ids.
				convertView.setTag(R.layout.kuoke_card_list_item, holder);
			} else {

				holder = (KuoKeCardHolder) convertView
						.getTag(R.layout.kuoke_card_list_item);
			}

			KuoKe item = items.get(position);
			if (item != null) {

				if (!isEmpty(item.getParentIcon())) {
					ImageUtil.displayImage(holder.photoView,
							item.getParentIcon());
				} else {
					holder.photoView.setImageResource(R.drawable.default_avatar);
				}

				ViewUtil.setTextIfNotEmpty(
						KuoKeParser.formatRelativeTime(item.getTranspandTime()),
						holder.timeText);

				ViewUtil.setTextIfNotEmpty(item.getStuName(), holder.nameText);
				String grade = DataFormatter.gradeName(item
						.getStuGrad());
				String subject = DataFormatter
						.subjectName(item.getStuSubject());
				if (!isEmpty(grade) && !isEmpty(subject)) {
					ViewUtil.setTextIfNotEmpty(grade + "/" + subject,
							holder.subjectText);
				}

				// A recycled card may still show a previous item's status, so the layouts and
				// texts are reset here before the branches below set only what applies.
				holder.ongoingLayout.setVisibility(View.VISIBLE);
				holder.resendLayout.setVisibility(View.GONE);
				holder.statusText.setText("");
				holder.dealText.setText("");

				String receiveSubject = DataFormatter.subjectName(item
						.getReceiveSubject());
				String receiveName = item.getReceiveName();
				if (isEmpty(receiveSubject))
					receiveSubject = "";
				if (!isEmpty(receiveName)) {
					holder.receiverText.setVisibility(View.VISIBLE);
					ViewUtil.setTextIfNotEmpty(receiveSubject + receiveName + "老师",
							holder.receiverText);
				} else {
					// INVISIBLE rather than GONE keeps the receiver line's space in the card when
					// there is no receiver name.
					holder.receiverText.setVisibility(View.INVISIBLE);
				}

				// Cards for items the current user released get a status for each transfer state
				// and a resend button on failure; for anyone else's items, only success is marked.
				if (item
						.getReleaserUserId()
						.equals(UserSession.load(context).user.getUserid())) {
					switch (item.getTranspantStute()) {
					case KuoKe.TS_ACCEPTED:
						holder.statusText.setText("等待交易");
						holder.dealText.setText("已接收");
						break;
					case KuoKe.TS_KUOKE_SUCCESS:
						holder.statusText.setText("扩科成功");
						holder.dealText.setText("已交易");
						break;
					case KuoKe.TS_KUOKE_FAIL:

						holder.statusText.setText("扩科失败");

						holder.ongoingLayout.setVisibility(View.GONE);
						holder.resendLayout.setVisibility(View.VISIBLE);
						// ResendClickListener reads this tag to find the item; the position is
						// refreshed on every bind along with a new listener.
						holder.extendButton.setTag(
								R.id.kuoke_item_fail, position);
						holder.extendButton
								.setOnClickListener(new ResendClickListener(
										this));
						break;
					case KuoKe.TS_KUOKE_CLOSE:
						holder.statusText.setText("扩科关闭");

						holder.ongoingLayout.setVisibility(View.GONE);
						holder.resendLayout.setVisibility(View.GONE);
						break;
					case KuoKe.TS_KUOKING_NOASSISTANT:
					case KuoKe.TS_KUOKING_HASASSISTANT:
						holder.ongoingLayout.setVisibility(View.GONE);
						holder.resendLayout.setVisibility(View.GONE);
						holder.statusText.setText("扩科中");
					}
				} else {
					if (item.getTranspantStute() == KuoKe.TS_KUOKE_SUCCESS) {
						holder.ongoingLayout.setVisibility(View.GONE);
						holder.resendLayout.setVisibility(View.GONE);
						holder.statusText.setText("已接收并成功交易");
					}
				}
			}
		} else if (viewType == 0) {
			// List mode repeats the holder pattern with kuoke_list_item and KuoKeItemHolder.
			KuoKeItemHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.kuoke_list_item, null);
				holder = new KuoKeItemHolder(this, convertView);
				convertView.setTag(R.layout.kuoke_list_item, holder);
			} else {
				holder = (KuoKeItemHolder) convertView
						.getTag(R.layout.kuoke_list_item);
			}

			KuoKe item = items.get(position);

			if (item != null) {
				if (!isEmpty(item.getReleasePhotoIcon())) {
					ImageUtil.displayImage(holder.photoView,
							item.getReleasePhotoIcon());
				} else {
					holder.photoView.setImageResource(R.drawable.default_avatar);
				}
				ViewUtil.setTextIfNotEmpty("扩科：" + item.getStuName(),
						holder.nameText);

				String grade = DataFormatter.gradeName(item
						.getStuGrad());
				String subject = DataFormatter
						.subjectName(item.getStuSubject());
				if (!isEmpty(grade) && !isEmpty(subject)) {
					ViewUtil.setTextIfNotEmpty(grade + "/" + subject,
							holder.subjectText);
				}

				ViewUtil.setTextIfNotEmpty(
						KuoKeParser.formatRelativeTime(item.getTranspandTime()),
						holder.timeText);

				// Province and city names are joined with no separator, and an empty one is
				// skipped. For example, a province name with an empty city name shows just the
				// province.
				StringBuffer loc = new StringBuffer();
				{
					String temp = CityRepository.provinceName(context, item.getReleaseProvince());

					if (!isEmpty(temp)) {
						loc.append(temp);
					}
				}
				{
					String temp = CityRepository.cityName(context, item.getReleaseCity());

					if (!isEmpty(temp)) {
						loc.append(temp);
					}
				}
				ViewUtil.setTextIfNotEmpty(loc.toString(), holder.locationText);

				// Builds price, sex and age parts, each ending in "、", then cuts at the last
				// separator. For example, price "100", SN_MAN and an empty age give
				// "100元、男性、年龄不限、", which becomes "100元、男性、年龄不限".
				StringBuffer req = new StringBuffer();
				if (!isEmpty(item.getPriceNeed())) {
					req.append(item.getPriceNeed() + "元、");
				} else {
					req.append("价格不限、");
				}

				if (item.getSixNeed() == KuoKe.SN_MAN) {
					req.append("男性");
				} else if (item.getSixNeed() == KuoKe.SN_WOMAN) {
					req.append("女性");
				} else {
					req.append("性别不限");
				}
				req.append("、");

				if (!isEmpty(item.getAgeNeed())) {
					req.append(item.getAgeNeed() + "岁");
				} else {
					req.append("年龄不限");
				}
				req.append("、");

				String outPut = req.substring(0, req.lastIndexOf("、"));
				if (outPut.startsWith("、")) {
					outPut = outPut.substring(1);
				}

				if (isEmpty(outPut))
					holder.requirementText.setVisibility(View.INVISIBLE);
				ViewUtil.setTextIfNotEmpty("要求：" + outPut,
						holder.requirementText);

				// The button label mirrors the choices KuoKeActionListener makes for the same
				// transfer and receive states; other states keep whatever label the recycled view
				// had.
				switch (item.getTranspantStute()) {
				case KuoKe.TS_KUOKING_NOASSISTANT:
					holder.actionButton.setText("等待处理");
					break;
				case KuoKe.TS_KUOKE_SUCCESS:
					holder.actionButton.setText("交易成功");
					break;
				case KuoKe.TS_KUOKE_FAIL:
				case KuoKe.TS_KUOKE_CLOSE:
					holder.actionButton.setText("交易失败");
					break;
				case KuoKe.TS_KUOKING_HASASSISTANT:
				case KuoKe.TS_ACCEPTED:
					if (item.getReceiveStute() == KuoKe.RS_UNACCEPT) {
						holder.actionButton.setText("接收");
					} else if (item.getReceiveStute() == KuoKe.RS_ACCEPTED) {
						holder.actionButton.setText("取消接收");
					} else if (item.getReceiveStute() == 0) {
						holder.actionButton.setText("联系助理");
					}
					break;
				default:
					break;
				}

				// KuoKeActionListener reads the position from this tag on the row view, under the
				// action bar's id.
				convertView.setTag(R.id.kuoke_list_item_action_bar, position);
				holder.actionButton.setOnClickListener(new KuoKeActionListener(
						this, convertView));
			}
		}

		return convertView;
	}
}
