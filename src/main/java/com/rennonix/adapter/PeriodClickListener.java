/*
 * Handles taps on a period entry's views, dispatching on the tapped view's id. The applycomment
 * view submits a request through OrderActions, and which ids it passes depends on the owner page's
 * type. The other handled id posts the period's consume id together with the saved user's ids.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.model.Period;
import com.rennonix.model.User;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.OrderActions;

import java.util.HashMap;

/**
 * 课时条目的点击处理，提交数据
 */
final class PeriodClickListener extends BaseClickListener {
	final PeriodPage owner;
	private Period period;
	
	public PeriodClickListener(PeriodPage owner, Context context, Period period) {
		super(context);
		this.owner = owner;
		this.period = period;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {

		// 创建评论申请
		case R.id.applycomment:
			// Type 1 sends the order name and manage id without a course id; other types send only
			// the course id.
			if(owner.type == 1) { //对于type==1的时候
				OrderActions.submit(owner.context, period.getOrderId(), period.getOrderName(), 
						period.getCourseManageId(), null, "2");
			} else {
				OrderActions.submit(owner.context, period.getOrderId(), null, null, period.getCourseId(), "2");
			}
			break;
		case 2131099704:
			//获得参数
			User mUser = UserSession.load(owner.context).user;
			String uuid = mUser.getUuid();
			String userid = mUser.getUserid();
			String url = "http://h5.api.example/index.php/App/RequestInterface/send/taskid/TN008";
			HashMap<String, String> params = new HashMap<String, String>();
			// Nothing is sent when no period was given.
			if(period != null) { //进行提交数据
				params.put("courseconsumeid", period.getCourseConsumeId());
				params.put("uuid", uuid);
				params.put("userid", userid);
				HttpRequest.post(owner.context, url, params, new HttpCallback(this));
			}
			break;
		default:
			break;
		}
	}
}
