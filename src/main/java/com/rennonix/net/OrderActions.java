/*
 * Opens the order detail screen with the order's id, name, type and state, and posts a comment
 * request to the TN009 task. The two open methods differ only in the ordertype extra, 1 or 2.
 * submit reads the stored user and sends through HttpRequest.post, so it does nothing when
 * offline.
 */
package com.rennonix.net;

import android.content.Context;
import android.content.Intent;

import com.rennonix.activity.OrderDetailActivity;
import com.rennonix.data.UserSession;
import com.rennonix.model.Order;
import com.rennonix.model.User;

import java.util.HashMap;

/** 打开订单 (按订单类型) 和提交评论申请 */
public final class OrderActions {

	private OrderActions() {
	}

	public static void openTypeOneOrder(Context context, Order order, String state) {
		open(context, order, state, 1);
	}

	public static void openTypeTwoOrder(Context context, Order order, String state) {
		open(context, order, state, 2);
	}

	/**
	 * The order must be non-null, since its id and name are read for the extras.
	 */
	private static void open(Context context, Order order, String state, int type) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("orderid", order.getOrderId());
		intent.putExtra("ordername", order.getOrderName());
		intent.putExtra("ordertype", type);
		intent.putExtra("state", state);
		context.startActivity(intent);
	}

	/** TN009 评论申请; 按小时的订单带课程管理号, 其他带课程号 */
	public static void submit(Context context, String orderId, String orderName, String courseManageId,
			String courseId, String state) {
		// UserSession.load must yield a user, because its uuid and userid go into every request.
		User user = UserSession.load(context).user;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uuid", user.getUuid());
		params.put("userid", user.getUserid());
		params.put("orderid", orderId);
		// A null name, manage id or course id becomes an empty string. Both course fields are
		// therefore always sent, whichever one applies.
		params.put("ordername", orderName == null ? "" : orderName);
		params.put("coursemanageid", courseManageId == null ? "" : courseManageId);
		params.put("courseid", courseId == null ? "" : courseId);
		params.put("state", state);
		HttpRequest.post(context, "http://h5.api.example/index.php/App/RequestInterface/send/taskid/TN009", params,
				new CommentSubmitCallback(context));
	}
}
