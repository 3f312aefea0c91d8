/*
 * Robolectric tests for the order screen's three tabs, placed, traded and closed, covering paging,
 * pull-to-refresh, opening details and the long-press popup actions against the API server. The
 * fragments, popup and refresh listener are private, so the helpers reach them by reflection
 * through field names that must match the screen's classes. Each test selects a tab by clicking
 * its button and idling the main looper, then waits for the adapter count. One test wraps the
 * order-list request TQ006 to log each requested state and page before passing it to the normal
 * handler.
 */
package com.rennonix.money;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennonix.ApiStandIn;
import com.rennonix.R;
import com.rennonix.StandInTest;
import com.rennonix.activity.OrderActivity;
import com.rennonix.activity.OrderDetailActivity;
import com.rennonix.stub.ApiServer;
import com.rennonix.stub.OrderListTask;
import com.rennonix.stub.Task;
import com.steven.pulltorefresh.OnRefreshListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order job against the API stand-in, logged in as 13800000001 (user 501). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends StandInTest {

	private static Fragment tab(OrderActivity a, int page) {
		// Unchecked cast. The "fragments" list is indexed by tab page, 0 to 2.
		return ((java.util.List<Fragment>) ReflectionHelpers.getField(a, "fragments")).get(page);
	}

	/** The list inside the order tab at this page. */
	private static ListView tabList(OrderActivity a, int page) {
		View root = tab(a, page).getView();
		// The traded tab at page 1 uses a different id for its pull-to-refresh view than the other
		// two tabs.
		View pull = root.findViewById(page == 1 ? R.id.listView : R.id.activity_order_basic_pull);
		return ((com.steven.pulltorefresh.PullToRefreshListView) pull).getRefreshableView();
	}

	/**
	 * Returns the result of ApiStandIn.await for the caller to assert. A null adapter counts as
	 * not ready.
	 */
	private static boolean awaitRows(final ListView list, final int rows) throws InterruptedException {
		return ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() == rows;
			}
		});
	}

	private OrderActivity open(int page) {
		OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
		// Page 0 clicks the placed tab, 1 the traded tab, and any other value the closed tab.
		a.findViewById(page == 0 ? R.id.order_tab_place : page == 1 ? R.id.order_tab_trade : R.id.order_tab_close).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	@Test
	public void ordersOpenInTheirTabsAndTradedOnesCanBeCancelledUpdatedAndTheirLessonsConfirmed() throws Exception {
		OrderActivity a = open(0);
		ListView placed = tabList(a, 0);
		// the header tip plus three placed orders, the third from the second page
		assertTrue(awaitRows(placed, 4));
		// Row 0 is the header tip, so row 1 is the first placed order, which opens with id O1001
		// and state "1".
		placed.performItemClick(placed.getAdapter().getView(1, null, placed), 1, 1);
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("O1001", opened.getStringExtra("orderid"));
		assertEquals("1", opened.getStringExtra("state"));

		a.findViewById(R.id.order_tab_trade).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView traded = tabList(a, 1);
		assertTrue(awaitRows(traded, 2));
		// The traded list has no header tip, so row 0 is its first order.
		traded.performItemClick(traded.getAdapter().getView(0, null, traded), 0, 0);
		final OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		final ListView lessons = (ListView) d.findViewById(R.id.order_detail_list);
		assertTrue(awaitRows(lessons, 2));
		View lesson = lessons.getAdapter().getView(1, null, lessons);
		lesson.findViewById(R.id.period_confirm).performClick();
		untilToast("课时已确认");
		lesson.findViewById(R.id.applycomment).performClick();
		untilToast("评论申请已提交");
		// Order index 3 in the server data is the one opened from traded row 0. Confirming lesson
		// row 1 changes its period 1.
		JSONObject order = server.data().getJSONArray("orders").getJSONObject(3);
		assertEquals("已确认", order.getJSONArray("periods").getJSONObject(1).getString("consumeState"));
		assertEquals("M1", ((JSONArray) order.get("comments")).getJSONObject(0).getString("coursemanageid"));

		// long press: update the second order, then cancel the first
		traded.getOnItemLongClickListener().onItemLongClick(traded, null, 1, 1);
		clickPopup(a, R.id.update_text_view);
		untilToast("订单已更新");
		// Updating the second traded order sets actiontype "3" on order index 4.
		assertEquals("3", server.data().getJSONArray("orders").getJSONObject(4).getString("actiontype"));
		assertTrue(awaitRows(traded, 2));
		traded.getOnItemLongClickListener().onItemLongClick(traded, null, 0, 0);
		clickPopup(a, R.id.cancel_text_view);
		untilToast("订单已取消");
		// Cancelling drops the order from the traded list and sets its orderstate to "6", the
		// state the closed tab requests.
		assertTrue(awaitRows(traded, 1));
		assertEquals("6", order.getString("orderstate"));
	}

	/**
	 * The popup belongs to the traded tab's fragment. Clicking an action must also dismiss it,
	 * which is checked after the click.
	 */
	private static void clickPopup(OrderActivity a, int id) {
		PopupWindow popup = ReflectionHelpers.getField(tab(a, 1), "popupWindow");
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(id).performClick();
		assertTrue(!popup.isShowing());
	}

	/** Waits for the request of a page ("state:page") and the reply's handling. */
	private static boolean awaitPage(final java.util.List<String> pages, final String page) throws InterruptedException {
		boolean asked = ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return pages.contains(page);
			}
		});
		// The 300 ms sleep lets the reply return from the server thread before the looper is idled
		// to run its handling. A reply slower than that is not handled before the method returns.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		return asked;
	}

	@Test
	public void orderTabsPageUntilAnEmptyPageAndRefreshFromTheFirst() throws Exception {
		final java.util.List<String> pages = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());
		server.register("TQ006", new Task() {
			@Override
			public JSONObject handle(ApiServer s, java.util.Map<String, String> params) {
				// Logged as state and page, for example "1:3" for placed orders, page 3.
				pages.add(params.get("orderstate") + ":" + params.get("page"));
				return new OrderListTask().handle(s, params);
			}
		});
		OrderActivity a = open(0);
		// placed orders: 2 a page, so pages 1 and 2 hold them and page 3 is empty
		ListView placed = tabList(a, 0);
		assertTrue(awaitRows(placed, 4));
		// scrolled to the bottom it asks for page 3, which is empty, and asks no more
		placed.setSelection(3);
		assertTrue(awaitPage(pages, "1:3"));
		// A second scroll after the empty page must not request page 4.
		placed.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pages.toString(), pages.contains("1:4"));
		pages.clear();
		// The refresh listener is read from the private field of the tab's refresh view and called
		// directly.
		OnRefreshListener refresh = ReflectionHelpers.getField(ReflectionHelpers.getField(tab(a, 0), "refreshView"), "onRefreshListener");
		refresh.onRefresh();
		assertTrue(awaitRows(placed, 4));
		// Refreshing restarts paging from page 1.
		assertEquals("1:1", pages.get(0));

		a.findViewById(R.id.order_tab_close).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView closed = tabList(a, 2);
		assertTrue(awaitRows(closed, 1));
		// The closed tab shows one order, then requests page 2 and stops without asking for page
		// 3.
		assertTrue(awaitPage(pages, "6:2"));
		assertFalse(pages.toString(), pages.contains("6:3"));
		closed.performItemClick(closed.getAdapter().getView(0, null, closed), 0, 0);
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals("O6001", opened.getStringExtra("orderid"));
		assertEquals("6", opened.getStringExtra("state"));
		// The tab's empty-view text is checked while a row is showing.
		assertEquals("你还没有关闭订单", ((TextView) tab(a, 2).getView()
				.findViewById(R.id.activity_order_basic_empty)).getText().toString());
	}
}
