/*
 * Sends home-page clicks to their screens by view id. Pairs of views such as the course-activity
 * button and its count row share one target. Some screens are opened for a result, with codes 101
 * and 51. openConversation reads the message log through the activity's ContentResolver and opens
 * the first conversation row it finds.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.provider.RosterProvider;

/**
 * 首页的点击: 扩科、订单、账户、课程表、课程、圈子、会话、事务页、微校、我的微校、活动页和学生数.
 */
final class HomeClickListener extends BaseClickListener {

	final TheHomePageActivity activity;

	HomeClickListener(TheHomePageActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Ids not listed here are ignored after the base class handles the click.
		switch (v.getId()) {
		case R.id.btn_course_activity:
		case R.id.ll_count_course_activity_ing:
			activity.openActivity(KuoKeActivity.class);
			break;
		case R.id.btn_trade_activity:
		case R.id.ll_course_activity_ing:
			activity.openActivity(OrderActivity.class);
			break;
		case R.id.tv_trade_count:
			activity.openActivity(MyMoneyActivity.class);
			break;
		case R.id.btn_course_table:
			activity.openActivity(ClassTableActivity.class);
			break;
		case R.id.tv_course_count:
			activity.openActivity(CourseActivity.class);
			break;
		case R.id.ll_count_course:
			activity.showStudentCountDialog();
			break;
		case R.id.rl_content_home:
			// 事务页返回 101 时首页重新同步
			activity.startActivityForResult(new Intent(activity, ThingActivity.class), 101);
			break;
		case R.id.iv_banner:
		case R.id.iv_notic_icon:
			activity.showActivities();
			break;
		case R.id.ll_friends_count:
			activity.startActivity(new Intent(activity, CicleMainActivity.class).putExtra("from_home_page", 1));
			break;
		case R.id.ll_unread_count:
			openConversation();
			break;
		case R.id.iv_right:
			activity.openActivity(HomepageActivity.class);
			break;
		case R.id.iv_avatar:
			// Opened for a result with code 51, which the home page can use to tell this reply
			// from the others.
			activity.startActivityForResult(new Intent(activity, MyWeiXiaoActivity.class), 51);
			break;
		}
	}

	// 打开最新的未读会话(没有未读时打开最近的会话)
	private void openConversation() {
		// Sorting by is_read and then chat_time, both descending, puts the newest row with the
		// highest is_read value first; only that row is opened.
		Cursor cursor = activity.resolver.query(RosterProvider.CONTENT_URI_MESSAGE_LOG,
				new String[] { "conversion_id", "group_id" }, null, null, "is_read DESC, chat_time DESC");
		// An empty log or a null cursor opens nothing.
		if (cursor != null && cursor.moveToFirst()) {
			Intent intent = new Intent(activity, ChatActivity.class);
			intent.putExtra("conversion_id", cursor.getString(0));
			intent.putExtra("group_id", cursor.getString(1));
			activity.startActivity(intent);
		}
		// The cursor is closed whether or not a row was found.
		if (cursor != null) {
			cursor.close();
		}
	}
}
