package com.rennonix.view;

/**
 * 关注界面的回调标记.
 */
public interface AttentionCallback {
}
