package com.rennonix.model;

/** 订单详情中的一项 (TheOreder.orderDetail) */
public class OrderDetail {
}
