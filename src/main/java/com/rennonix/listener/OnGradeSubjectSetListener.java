package com.rennonix.listener;

/**
 * 两列选择的回调: 选择器的 id 和左右两列选中的位置.
 */
public interface OnGradeSubjectSetListener {

	void onPicked(int id, int leftPosition, int rightPosition);
}
