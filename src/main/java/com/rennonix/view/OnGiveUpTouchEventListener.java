package com.rennonix.view;

/** StickyLayout 问列表是否在顶部, 是则由它展开头部 */
public interface OnGiveUpTouchEventListener {

	boolean isListAtTop();
}
