package com.rennonix.fragment;

/** TU066 更新订单的返回: 同取消订单, 提示, 成功时重取第一页 */
final class OrderActionCallback extends OrderCancelCallback {

	OrderActionCallback(StordeFragment fragment, String orderId) {
		super(fragment);
	}
}
