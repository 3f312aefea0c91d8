/*
 * Drives the KuoKe screens under Robolectric against the server data that StandInTest provides.
 * The tests cover the two-tab list with paging, pull-to-refresh and row buttons; the detail
 * screen's action button; originating a KuoKe field by field; the price editor; the label and
 * scope items; and the mapping from transfer and receive states to labels. Private fields and
 * methods are reached with ReflectionHelpers, and replies are awaited with until and untilToast.
 * Child screens are run with started, and their results are fed back with giveBack, so each result
 * path runs through the parent's own handling.
 */
package com.rennonix.kuoke;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennonix.ApiStandIn;
import com.rennonix.R;
import com.rennonix.StandInTest;
import com.rennonix.activity.ClassTableEditInfoText;
import com.rennonix.activity.KuoKeActivity;
import com.rennonix.activity.KuoKeDetailActivity;
import com.rennonix.activity.KuoKeEditPriceActivity;
import com.rennonix.activity.KuoKeOriginateActivity;
import com.rennonix.activity.TheHomePageActivity;
import com.rennonix.activity.SelectFriendActivity;
import com.rennonix.adapter.KuoKeAdapter;
import com.rennonix.data.ReminderListener;
import com.rennonix.db.DatabaseHelper;
import com.rennonix.fragment.KuoKeFragment;
import com.rennonix.fragment.UserLabelFragment;
import com.rennonix.fragment.UserScopeFragment;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.KuoKe;
import com.rennonix.model.SelectFriendBean;
import com.rennonix.net.KuoKeParser;
import com.steven.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** KuoKe jobs against the API stand-in, logged in as 13800000001 (user 501, weixiao 10001). */
@RunWith(RobolectricTestRunner.class)
public class KuoKeTest extends StandInTest {

	/**
	 * The caches are cleared before super.setUp, so nothing the base setup opens can reuse a store
	 * or a database helper from an earlier test.
	 */
	@Override
	@Before
	public void setUp() throws Exception {
		((Map) ReflectionHelpers.getStaticField(IMDBMannger.class, "instances")).clear();
		ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
		super.setUp();
	}

	@Override
	@After
	public void tearDown() {
		// The originate test sets real service binding; clearing it here keeps the setting from
		// carrying into the next test.
		System.clearProperty("robolectric.bindRealServices");
		super.tearDown();
	}

	/**
	 * Sets up the list and waits until both tabs hold page 1 from the server: five market rows and
	 * four students rows. Every caller relies on these counts for its row indexes.
	 */
	private static KuoKeActivity open() throws InterruptedException {
		final KuoKeActivity activity = Robolectric.buildActivity(KuoKeActivity.class).setup().get();
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return rows(page(activity, 0)).size() == 5 && rows(page(activity, 1)).size() == 4;
			}
		});
		return activity;
	}

	/**
	 * Reads the private fragments list; index 0 is the market tab and 1 the students tab.
	 */
	private static KuoKeFragment page(KuoKeActivity activity, int i) {
		return ((List<KuoKeFragment>) ReflectionHelpers.getField(activity, "fragments")).get(i);
	}

	private static List<KuoKe> rows(KuoKeFragment page) {
		// Each tab keeps its rows in a different field, chosen by the kuokePage argument. A field
		// that is still null reads as an empty list, so waits can poll before the first reply.
		List<KuoKe> rows = ReflectionHelpers.getField(page, page.getArguments().getInt("kuokePage") == 0 ? "kuokeList" : "studentList");
		return rows == null ? new ArrayList<KuoKe>() : rows;
	}

	private static PullToRefreshListView pull(KuoKeFragment page) {
		return (PullToRefreshListView) page.getView().findViewById(R.id.activity_kuoke_pull);
	}

	/**
	 * Builds a fresh row view from the adapter instead of reading the screen, so it always shows
	 * the current row data.
	 */
	private static View row(KuoKeFragment page, int position) {
		ListView list = pull(page).getRefreshableView();
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Finds the server's JSON record by extendId, so tests can change stored data or check what a
	 * request wrote. It returns null when no record matches, and the resend wait polls on that.
	 */
	private JSONObject record(String id) {
		for (Object o : server.data().getJSONArray("kuokes"))
			if (((JSONObject) o).getString("extendId").equals(id))
				return (JSONObject) o;
		return null;
	}

	private static void scrollTo(ListView list, int position) {
		// setSelection alone does not move the rows at once; measuring and laying out at the
		// current size applies it.
		list.setSelection(position);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
	}

	private static void scrollToEnd(ListView list) {
		// Jumps to the last row, then calls the scroll listener's idle callback by hand, since
		// nothing scrolls for real here. That callback at the end of the list is what asks for the
		// next page.
		scrollTo(list, list.getAdapter().getCount() - 1);
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static void pullDown(View view) {
		// Fakes a drag: down at y 10, seven moves from 40 to 400 in steps of 60, then up at 400.
		// That is enough downward travel to start a refresh.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 40; y <= 400; y += 60)
			view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/**
	 * Confirm buttons and messages are reached through the latest dialog shown.
	 */
	private static View dialogView(int id) {
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	/** Runs the started screen and hands its result back to the one that started it. */
	private static <T extends Activity> T started(Activity from, Class<T> cls) {
		// Checks that the next started intent targets cls before building it, so a wrong screen
		// fails here and not at a later cast or lookup.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void giveBack(Activity from, Activity to) {
		// The child must already be finishing. Its result code and intent then go to the parent,
		// matched to the request by the intent that started the child.
		assertTrue(to.isFinishing());
		shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	@Test
	public void homeTabsSwipeCloseAndCreate() throws Exception {
		KuoKeActivity activity = open();
		TextView one = (TextView) activity.findViewById(R.id.kuoke_tab_btn_one);
		TextView two = (TextView) activity.findViewById(R.id.kuoke_tab_btn_two);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_contact);
		int selected = activity.getResources().getColor(R.color.tab_text_selected);
		// Tab one starts selected. Both clicking tab two and moving the pager back shift the
		// selected colour, so the tabs follow the pager and not only the clicks.
		assertEquals(selected, one.getCurrentTextColor());
		two.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(selected, two.getCurrentTextColor());
		assertNotEquals(selected, one.getCurrentTextColor());
		pager.setCurrentItem(0);
		assertEquals(selected, one.getCurrentTextColor());
		activity.findViewById(R.id.kuoke_title_action_btn).performClick();
		assertEquals(KuoKeOriginateActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.kuoke_title_text).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void listPagesRefreshEmptyPageAndRowOpensDetail() throws Exception {
		KuoKeActivity activity = open();
		final KuoKeFragment market = page(activity, 0);
		// Row 0 is record 1001. Its texts join the prefixed student name, grade/subject, province
		// and city run together, and a requirement line built from price, sex and age.
		assertEquals("扩科：孙小雨", text(row(market, 0), R.id.kuoke_list_item_name));
		assertEquals("初二/数学", text(row(market, 0), R.id.kuoke_list_item_subject));
		assertEquals("北京市北京市", text(row(market, 0), R.id.kuoke_list_item_location));
		assertEquals("要求：100-200元、性别不限、年龄不限", text(row(market, 0), R.id.kuoke_list_item_requirement));
		// the end of the list loads page 2, then an empty page says so
		scrollToEnd(pull(market).getRefreshableView());
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return rows(market).size() == 7;
			}
		});
		scrollToEnd(pull(market).getRefreshableView());
		untilToast("没有数据了");
		assertEquals(7, rows(market).size());
		// pulling reloads page 1
		record("1001").put("extendStudentName", "孙小雪");
		scrollTo(pull(market).getRefreshableView(), 0);
		pullDown(pull(market));
		// Refreshing is on right after the drag and off once page 1 is back. The renamed student
		// shows the reload came from the server.
		assertTrue(pull(market).isRefreshing());
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return rows(market).size() == 5 && rows(market).get(0).getStuName().equals("孙小雪");
			}
		});
		assertFalse(pull(market).isRefreshing());
		ListView list = pull(market).getRefreshableView();
		// The detail gets the clicked row's KuoKe under the bean extra; position 1 is record 1002.
		list.performItemClick(row(market, 1), 1, 1);
		KuoKe bean = (KuoKe) shadowOf(activity).getNextStartedActivity().getSerializableExtra("bean");
		assertEquals("1002", bean.getId());
		// the spinner also stops on an empty reply, and the old rows go
		server.data().getJSONArray("kuokes").clear();
		ShadowToast.reset();
		pullDown(pull(market));
		untilToast("没有数据了");
		assertFalse(pull(market).isRefreshing());
		// The empty reply also removes the earlier rows instead of keeping them.
		assertEquals(0, rows(market).size());
	}

	@Test
	public void rowActionsReceiveCancelContactAndResend() throws Exception {
		KuoKeActivity activity = open();
		final KuoKeFragment market = page(activity, 0);
		// receive: TU225 state 2, then the parent (not yet a friend) added by TN203
		Button receive = (Button) row(market, 0).findViewById(R.id.kuoke_list_item_action_bar);
		// Row 0 has not been received yet; after the toast, the server stores state 2 for user 501
		// in receiveStates.
		assertEquals("接收", receive.getText().toString());
		receive.performClick();
		untilToast("修改成功!");
		assertEquals(2, record("1001").getJSONObject("receiveStates").getIntValue("501"));
		assertFalse(IMDBMannger.getInstance(app, "501").ifMyFriend("20003"));
		// The row's button flips to cancel receiving from the new state 2 without a reload.
		assertEquals("取消接收", text(row(market, 0), R.id.kuoke_list_item_action_bar));
		// cancel receiving after the confirm dialog
		row(market, 1).findViewById(R.id.kuoke_list_item_action_bar).performClick();
		assertEquals("您确定取消此接收吗？", ((TextView) dialogView(R.id.message_text)).getText().toString());
		dialogView(R.id.confirm_button).performClick();
		// Polls the row model until its receive state is back to 1; the record and the button text
		// then agree.
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return rows(market).get(1).getReceiveStute() == 1;
			}
		});
		assertEquals(1, record("1002").getJSONObject("receiveStates").getIntValue("501"));
		assertEquals("接收", text(row(market, 1), R.id.kuoke_list_item_action_bar));
		// contact the assistant: dialog, then a call
		row(market, 2).findViewById(R.id.kuoke_list_item_action_bar).performClick();
		assertEquals("助理：刘芳\n电话：13700000001", ((TextView) dialogView(R.id.message_text)).getText().toString());
		assertEquals("联系他", ((TextView) dialogView(R.id.confirm_button)).getText().toString());
		dialogView(R.id.confirm_button).performClick();
		// Confirming starts an ACTION_CALL intent with the assistant's number as a tel: URI.
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13700000001", call.getDataString());
		// Row 3 already has a teacher arranged, so its button only shows a toast.
		row(market, 3).findViewById(R.id.kuoke_list_item_action_bar).performClick();
		assertEquals("此课程已安排老师，无法联系助理", ShadowToast.getTextOfLatestToast());
		// resend a failed one: back on top with its new id
		final KuoKeFragment students = page(activity, 1);
		// Students row 1 is the failed KuoKe 1008, and the bar holding its resend button is shown.
		assertEquals("1008", rows(students).get(1).getId());
		View resend = row(students, 1).findViewById(R.id.kuoke_card_extend_resend_button);
		assertTrue(((View) resend.getParent()).getVisibility() == View.VISIBLE);
		resend.performClick();
		// Resending makes record 1011 and puts it first, moving 1008 from index 1 to 2 for five
		// rows. The new row starts in state 1, shown as 扩科中, and copies the student name.
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return rows(students).size() == 5;
			}
		});
		assertEquals("1011", rows(students).get(0).getId());
		assertEquals("1008", rows(students).get(2).getId());
		assertEquals(1, rows(students).get(0).getTranspantStute());
		assertEquals("扩科中", text(row(students, 0), R.id.kuoke_item_status));
		assertEquals(1, record("1011").getIntValue("extendStudentState"));
		assertEquals("赵小明", record("1011").getString("extendStudentName"));
	}

	private KuoKeDetailActivity detail(KuoKeActivity activity, KuoKeFragment page, int position) throws Exception {
		// Opens the detail through the list's item click and waits until the status text is
		// filled, which happens once the detail's data arrives.
		pull(page).getRefreshableView().performItemClick(row(page, position), position, position);
		final KuoKeDetailActivity detail = started(activity, KuoKeDetailActivity.class);
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return text(detail, R.id.kuoke_detail_status).length() > 0;
			}
		});
		return detail;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheKuoKeAndItsButtonActs() throws Exception {
		KuoKeActivity activity = open();
		final KuoKeFragment market = page(activity, 0);
		final KuoKeDetailActivity detail = detail(activity, market, 0);
		assertEquals("孙小雨", text(detail, R.id.kuoke_detail_student_text));
		assertEquals("初二", text(detail, R.id.kuoke_detail_grade_text));
		assertEquals("数学", text(detail, R.id.kuoke_detail_subject_text));
		assertEquals("北京市 北京市", text(detail, R.id.kuoke_detail_area_text));
		assertEquals("100-200元", text(detail, R.id.kuoke_detail_price_text));
		assertEquals(View.GONE, detail.findViewById(R.id.kuoke_detail_sex_need_layout).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.kuoke_detail_patent_tel_lauout).getVisibility());
		assertEquals("李静", text(detail, R.id.kuoke_detail_releaser_text));
		assertEquals("等待交易", text(detail, R.id.kuoke_detail_status));
		assertEquals("未接收", text(detail, R.id.kuoke_detail_receiver_text));
		// With no receiver yet, the receiver and receive time show fallback texts.
		assertEquals("未知", text(detail, R.id.kuoke_detail_receive_time_text));
		assertEquals("周末上课", text(detail, R.id.kuoke_detail_note_text));
		// receive, and the parent becomes a friend
		final Button button = (Button) detail.findViewById(R.id.kuoke_operation_button);
		assertEquals("接收", button.getText().toString());
		button.performClick();
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return !IMDBMannger.getInstance(app, "501").ifMyFriend("20003");
			}
		});
		assertEquals("取消接收", button.getText().toString());
		assertEquals(2, record("1001").getJSONObject("receiveStates").getIntValue("501"));
		// back hands the id and states to the list row
		detail.findViewById(R.id.back_text).performClick();
		// The result carries the id so the list can find its row; after giveBack that row's
		// receive state is also 2.
		assertEquals("1001", shadowOf(detail).getResultIntent().getStringExtra("id"));
		giveBack(activity, detail);
		assertEquals(2, rows(market).get(0).getReceiveStute());

		// contact the assistant and call
		KuoKeDetailActivity contact = detail(activity, market, 2);
		// Row 2's button opens the assistant dialog, whose text differs in punctuation from the
		// list's dialog. Confirming starts the call from the detail screen itself.
		contact.findViewById(R.id.kuoke_operation_button).performClick();
		assertEquals("助理:刘芳\n联系电话:13700000001", ((TextView) dialogView(R.id.message_text)).getText().toString());
		dialogView(R.id.confirm_button).performClick();
		assertEquals("tel:13700000001", shadowOf(contact).getNextStartedActivity().getDataString());

		// the releaser sees the parent's phone and closes after confirming
		KuoKeFragment students = page(activity, 1);
		final KuoKeDetailActivity own = detail(activity, students, 2);
		// Students row 2 is record 1009, and its detail shows the parent's phone.
		assertEquals("13900000002", text(own, R.id.kuoke_detail_parent_phone_text));
		own.findViewById(R.id.kuoke_operation_button).performClick();
		assertEquals("您确定取消此扩科吗？", ((TextView) dialogView(R.id.message_text)).getText().toString());
		// Confirming stores state 6 on the server. The button turns to 已关闭, and back hands state 6
		// to the list row.
		dialogView(R.id.confirm_button).performClick();
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return text(own, R.id.kuoke_operation_button).equals("已关闭");
			}
		});
		assertEquals(6, record("1009").getIntValue("extendStudentState"));
		own.onBackPressed();
		giveBack(activity, own);
		assertEquals(6, rows(students).get(2).getTranspantStute());

		// a failed one is resent
		KuoKeDetailActivity failed = detail(activity, students, 1);
		// The failed row's button resends it, which appears on the server as the new record 1011.
		failed.findViewById(R.id.kuoke_operation_button).performClick();
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return record("1011") != null;
			}
		});
		assertEquals("赵小明", record("1011").getString("extendStudentName"));
	}

	@Test
	public void originatePicksEveryFieldAndTheNewKuoKeIsListed() throws Exception {
		// the contacts as the home screen downloads them (TQ203): 陈刚, 李静, 王强, 赵丽
		System.setProperty("robolectric.bindRealServices", "true");
		final TheHomePageActivity home = Robolectric.buildActivity(TheHomePageActivity.class).setup().get();
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return "4".equals(text(home, R.id.tv_firends_count));
			}
		});
		final KuoKeActivity activity = open();
		activity.findViewById(R.id.kuoke_title_action_btn).performClick();
		KuoKeOriginateActivity originate = started(activity, KuoKeOriginateActivity.class);
		assertEquals("发起扩科", text(originate, R.id.create_title_edit));
		View submit = originate.findViewById(R.id.kuoke_originate_submit_button);
		// Each submit with a field missing names the first empty one in a toast, checked in the
		// order parent, name, grade, subject, area.
		submit.performClick();
		assertEquals("家长未填写，请填写完整后发起", ShadowToast.getTextOfLatestToast());

		originate.findViewById(R.id.kuoke_originate_parent_layout).performClick();
		SelectFriendActivity select = started(originate, SelectFriendActivity.class);
		// The child click goes straight to the friend fragment's listener at group 3, child 0.
		// That is 赵丽, who is later stored with weixiao id 20001.
		ExpandableListView friends = (ExpandableListView) select.findViewById(R.id.friend_list_thread_select_expand_list);
		((ExpandableListView.OnChildClickListener) ReflectionHelpers.getField(select, "friendFragment"))
				.onChildClick(friends, null, 3, 0, 0);
		select.findViewById(R.id.title_right_button).performClick();
		giveBack(originate, select);
		assertEquals("赵丽", text(originate, R.id.kuoke_originate_parentname_text));
		submit.performClick();
		assertEquals("姓名未填写，请填写完整后发起", ShadowToast.getTextOfLatestToast());

		originate.findViewById(R.id.kuoke_originate_studentname_layout).performClick();
		ClassTableEditInfoText name = started(originate, ClassTableEditInfoText.class);
		((EditText) name.findViewById(R.id.edit_info_input)).setText("钱多多");
		name.findViewById(R.id.title_right_button).performClick();
		giveBack(originate, name);
		submit.performClick();
		assertEquals("年级未填写，请填写完整后发起", ShadowToast.getTextOfLatestToast());

		originate.findViewById(R.id.kuoke_originate_grade_layout).performClick();
		// Grade item 7 is stored as grade 8, and subject item 1 as subject 2.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
		submit.performClick();
		assertEquals("科目未填写，请填写完整后发起", ShadowToast.getTextOfLatestToast());
		originate.findViewById(R.id.kuoke_originate_subject_layout).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		submit.performClick();
		assertEquals("地域未填写，请填写完整后发起", ShadowToast.getTextOfLatestToast());

		originate.findViewById(R.id.kuoke_originate_area_layout).performClick();
		// Confirming the wheel untouched takes its first entries, 北京市 北京市, stored as city 1.
		dialogView(R.id.dual_wheel_confirm).performClick();
		assertEquals("北京市 北京市", text(originate, R.id.kuoke_originate_area_text));
		originate.findViewById(R.id.kuoke_originate_sex_layout).performClick();
		// Sex item 1 is stored as requirement 2.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		originate.findViewById(R.id.kuoke_originate_age_layout).performClick();
		((NumberPicker) dialogView(R.id.dual_wheel_left)).setValue(3);
		dialogView(R.id.dual_wheel_confirm).performClick();
		assertEquals("30-50岁", text(originate, R.id.kuoke_originate_age_text));

		originate.findViewById(R.id.kuoke_originate_price_layout).performClick();
		KuoKeEditPriceActivity price = started(originate, KuoKeEditPriceActivity.class);
		((EditText) price.findViewById(R.id.kuoke_min_edit)).setText("300");
		((EditText) price.findViewById(R.id.kuoke_max_edit)).setText("100");
		price.findViewById(R.id.title_bar_button).performClick();
		giveBack(originate, price);
		assertEquals("100-300元", text(originate, R.id.kuoke_originate_price_text));

		originate.findViewById(R.id.kuoke_originate_note_layout).performClick();
		ClassTableEditInfoText note = started(originate, ClassTableEditInfoText.class);
		// The note editor opens with no hint extra, unlike a field with a preset prompt.
		assertNull(note.getIntent().getStringExtra("hint"));
		((EditText) note.findViewById(R.id.edit_info_input)).setText("每周六");
		note.findViewById(R.id.title_right_button).performClick();
		giveBack(originate, note);

		submit.performClick();
		final KuoKeOriginateActivity sent = originate;
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return sent.isFinishing();
			}
		});
		assertEquals("发起成功", ShadowToast.getTextOfLatestToast());
		// The new KuoKe is stored as 1011, with every picked field turned into the codes asserted
		// below.
		JSONObject stored = record("1011");
		assertEquals("钱多多", stored.getString("extendStudentName"));
		assertEquals("20001", stored.getString("extendParentWeixiaoId"));
		assertEquals(8, stored.getIntValue("extendStudentGrade"));
		assertEquals(2, stored.getIntValue("extendStudentSubject"));
		assertEquals(1, stored.getIntValue("extendReleaseCity"));
		assertEquals(2, stored.getIntValue("extendSexRequire"));
		assertEquals(50, stored.getIntValue("extendMaxAge"));
		assertEquals(100, stored.getIntValue("extendMinPrice"));
		assertEquals("每周六", stored.getString("extendMark"));
		// back in the list: the students tab, the new one on top
		giveBack(activity, originate);
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return rows(page(activity, 1)).size() == 5 && rows(page(activity, 1)).get(0).getId().equals("1011");
			}
		});
		// After the originate result arrives, the list shows the students tab, index 1.
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_contact)).getCurrentItem());
	}

	@Test
	public void labelAndScopeItemsCutAndDeleteThroughTheirListeners() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		final List<Message> removed = new ArrayList<Message>();
		// Posting to the main looper means messages arrive only when the looper is idled.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain(msg) copies the message, since the original is recycled once
				// handleMessage returns.
				removed.add(Message.obtain(msg));
			}
		};
		final List<String> scopes = new ArrayList<String>();
		ReminderListener scopeRemoved = new ReminderListener() {
			@Override
			public void onReminderSelected(String text, int position) {
				scopes.add(text);
			}
		};
		// The 14-character label is shown as its first 13 characters plus ...; 3 is the value the
		// handler later gets in arg1.
		UserLabelFragment label = new UserLabelFragment("一二三四五六七八九十一二三四", handler, 3);
		UserScopeFragment scope = new UserScopeFragment("初中数学", scopeRemoved);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, label)
				.add(android.R.id.content, scope).commit();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("一二三四五六七八九十一二三...", text(label.getView(), R.id.text));
		assertEquals("初中数学", text(scope.getView(), R.id.user_scope_text));
		label.getView().findViewById(R.id.close_icon).performClick();
		// The close icon asks for confirmation, and the message with arg1 3 is sent after the
		// confirm.
		dialogView(R.id.confirm_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, removed.size());
		assertEquals(3, removed.get(0).arg1);
		// The scope item's delete hands its own text to the listener.
		scope.getView().findViewById(R.id.user_scope_delete).performClick();
		assertEquals("[初中数学]", scopes.toString());
		// the host rebuilt after a rotation makes the items again
		host.recreate();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A minimal KuoKe with id 1, an empty receiver, and the given releaser, transfer state and
	 * receive state; releaser 501 is the logged-in user.
	 */
	private static KuoKe kuoke(String releaser, int state, int receive) {
		KuoKe k = new KuoKe();
		k.setId("1");
		k.setReleaserUserId(releaser);
		k.setReceiverId("");
		k.setTranspantStute(state);
		k.setReceiveStute(receive);
		return k;
	}

	@Test
	public void stateToLabelAndButtonRules() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		List<KuoKe> items = new ArrayList<KuoKe>();
		// Market rows released by 502, as {transfer state, receive state}. States 1, 4, 5 and 6
		// label by state alone; state 2 gives 接收, or 联系助理 with receive 0; state 3 with receive 2
		// gives 取消接收.
		int[][] market = { { 1, 1 }, { 4, 1 }, { 5, 1 }, { 6, 1 }, { 2, 1 }, { 3, 2 }, { 2, 0 } };
		String[] marketLabels = { "等待处理", "交易成功", "交易失败", "交易失败", "接收", "取消接收", "联系助理" };
		for (int[] m : market)
			items.add(kuoke("502", m[0], m[1]));
		KuoKeAdapter adapter = new KuoKeAdapter(host, items, 0);
		for (int i = 0; i < market.length; i++)
			assertEquals(marketLabels[i], text(adapter.getView(i, null, null), R.id.kuoke_list_item_action_bar));
		items.clear();
		// Card labels for states 1 to 6 of KuoKes that 501 released. A state 4 released by 502
		// reads 已接收并成功交易 instead.
		String[] cardLabels = { "扩科中", "扩科中", "等待交易", "扩科成功", "扩科失败", "扩科关闭" };
		for (int s = 1; s <= 6; s++)
			items.add(kuoke("501", s, 1));
		items.add(kuoke("502", 4, 1));
		adapter = new KuoKeAdapter(host, items, 1);
		for (int i = 0; i < 6; i++)
			assertEquals(cardLabels[i], text(adapter.getView(i, null, null), R.id.kuoke_item_status));
		assertEquals("已接收并成功交易", text(adapter.getView(6, null, null), R.id.kuoke_item_status));
		// a reused card keeps no status of the row before
		items.add(kuoke("502", 1, 1));
		View card = adapter.getView(3, null, null);
		adapter.getView(7, card, null);
		assertEquals("", text(card, R.id.kuoke_item_status));
		assertEquals("", text(card, R.id.kuoke_item_deal));
		// a release photo without a parent icon shows the default avatar
		items.get(7).setReleasePhotoIcon("http://h5.app.example/upload/a.png");
		ImageView photo = (ImageView) adapter.getView(7, null, null).findViewById(R.id.kuoke_item_photo);
		assertEquals(R.drawable.default_avatar, shadowOf(photo.getDrawable()).getCreatedFromResId());

		// the detail's button: releaser and others
		KuoKeDetailActivity detail = Robolectric.buildActivity(KuoKeDetailActivity.class,
				new Intent(app, KuoKeDetailActivity.class).putExtra("bean", kuoke("501", 1, 1))).setup().get();
		Button button = (Button) detail.findViewById(R.id.kuoke_operation_button);
		// Own labels for states 1 to 6, where states 4 and 6 leave the button without a listener.
		// Others' labels come next, with receive 2 in state 3; their buttons act only in states 2
		// and 3.
		String[] own = { "取消扩科", "取消扩科", "取消扩科", "交易中", "交易失败", "已关闭" };
		String[] other = { "等待处理", "接收", "取消接收", "交易成功", "交易失败", "已关闭" };
		int[] otherReceive = { 1, 1, 2, 1, 1, 1 };
		for (int s = 1; s <= 6; s++) {
			// Swaps kuoKe and calls refreshActionButton by reflection, so all states are checked
			// on one detail screen without reloading.
			ReflectionHelpers.setField(detail, "kuoKe", kuoke("501", s, 1));
			ReflectionHelpers.callInstanceMethod(detail, "refreshActionButton");
			assertEquals(own[s - 1], button.getText().toString());
			assertEquals(s != 4 && s != 6, button.hasOnClickListeners());
			ReflectionHelpers.setField(detail, "kuoKe", kuoke("502", s, otherReceive[s - 1]));
			ReflectionHelpers.callInstanceMethod(detail, "refreshActionButton");
			assertEquals(other[s - 1], button.getText().toString());
			assertEquals(s == 2 || s == 3, button.hasOnClickListeners());
		}
		ReflectionHelpers.setField(detail, "kuoKe", kuoke("502", 3, 0));
		ReflectionHelpers.callInstanceMethod(detail, "refreshActionButton");
		assertEquals("联系助理", button.getText().toString());
		// the detail keeps the releaser under the list's key; an empty time is left as it is
		KuoKe parsed = KuoKeParser.parseKuoKeDetail(kuoke("", 1, 1), "{\"extendReleaserUserId\":\"501\"}");
		assertEquals("501", parsed.getReleaserUserId());
		// new String("") makes a distinct instance, so the result is compared by content and not
		// by the shared literal.
		assertEquals("", KuoKeParser.formatRelativeTime(new String("")));
	}

	@Test
	public void originateSendsNoSexWhenNoneIsPicked() throws Exception {
		final KuoKeOriginateActivity originate = Robolectric.buildActivity(KuoKeOriginateActivity.class).setup().get();
		SelectFriendBean parent = new SelectFriendBean();
		parent.setFriendID("601");
		// The parent is set directly and the required texts are typed by hand, skipping the
		// pickers; no sex is picked.
		ReflectionHelpers.setField(originate, "selectedParent", parent);
		int[] ids = { R.id.kuoke_originate_parentname_text, R.id.kuoke_originate_studentname_text,
				R.id.kuoke_originate_grade_text, R.id.kuoke_originate_subject_text, R.id.kuoke_originate_area_text };
		String[] values = { "赵丽", "钱多多", "高中", "政治", "北京市 北京市" };
		for (int i = 0; i < ids.length; i++)
			((TextView) originate.findViewById(ids[i])).setText(values[i]);
		originate.findViewById(R.id.kuoke_originate_submit_button).performClick();
		until(new ApiStandIn.Condition() {
			public boolean holds() {
				return originate.isFinishing();
			}
		});
		JSONArray kuokes = server.data().getJSONArray("kuokes");
		// The last record is the one just sent: sex requirement 0, with 高中 and 政治 stored as grade
		// 15 and subject 11.
		JSONObject stored = kuokes.getJSONObject(kuokes.size() - 1);
		assertEquals(0, stored.getIntValue("extendSexRequire"));
		assertEquals(15, stored.getIntValue("extendStudentGrade"));
		assertEquals(11, stored.getIntValue("extendStudentSubject"));
	}

	@Test
	public void priceRangeIsSwappedAndBadInputGivesZero() {
		// Each case is min, max, expected min, expected max. A reversed pair is swapped, and an
		// empty or non-numeric field makes both 0, yet the result is still RESULT_OK.
		String[][] cases = { { "100", "300", "100", "300" }, { "500", "200", "200", "500" }, { "", "200", "0", "0" },
				{ "abc", "1", "0", "0" } };
		for (String[] c : cases) {
			KuoKeEditPriceActivity price = Robolectric.buildActivity(KuoKeEditPriceActivity.class).setup().get();
			((EditText) price.findViewById(R.id.kuoke_min_edit)).setText(c[0]);
			((EditText) price.findViewById(R.id.kuoke_max_edit)).setText(c[1]);
			price.findViewById(R.id.title_bar_button).performClick();
			assertEquals(Activity.RESULT_OK, shadowOf(price).getResultCode());
			assertEquals(c[2], shadowOf(price).getResultIntent().getStringExtra("min"));
			assertEquals(c[3], shadowOf(price).getResultIntent().getStringExtra("max"));
		}
		KuoKeEditPriceActivity back = Robolectric.buildActivity(KuoKeEditPriceActivity.class).setup().get();
		// Back finishes the editor with RESULT_CANCELED and no price.
		back.findViewById(R.id.back_text).performClick();
		assertTrue(back.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
	}

	@Test
	public void aParentThatCannotBeAddedAsFriendIsReported() throws Exception {
		// Pointing 1001 at parent 29999 makes adding the parent fail with 用户不存在, while the button
		// still turns to 取消接收.
		record("1001").put("extendParentWeixiaoId", "29999");
		KuoKeActivity activity = open();
		KuoKeDetailActivity detail = detail(activity, page(activity, 0), 0);
		detail.findViewById(R.id.kuoke_operation_button).performClick();
		untilToast("用户不存在");
		assertEquals("取消接收", text(detail, R.id.kuoke_operation_button));
	}
}
