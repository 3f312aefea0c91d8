/*
 * Robolectric tests that drive the money screens against the API server object inherited from
 * StandInTest: the account summary, withdrawal state, auto-withdraw card, monthly bills with trade
 * details, collecting money and sharing courses. Each test builds an activity with setup() and
 * then polls with until(...) until replies have filled a list or closed the loading dialog. It
 * reads rendered rows by calling the adapters' getGroupView, getChildView or getView directly.
 * Navigation is checked by clicking a view and reading the next intent the activity started, which
 * is often passed to buildActivity to open the following screen. One test inserts entries into the
 * server's data before opening a screen.
 */
package com.rennonix.money;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ApiStandIn;
import com.rennonix.R;
import com.rennonix.StandInTest;
import com.rennonix.TestSession;
import com.rennonix.activity.AccountDetailActivity;
import com.rennonix.activity.CollectMoneyActivity;
import com.rennonix.activity.CollectMoneySendUrlActivity;
import com.rennonix.activity.MyMoneyActivity;
import com.rennonix.activity.MyMoneyAutowidthdrawActivity;
import com.rennonix.activity.MyMoneyWithdrawStateActivity;
import com.rennonix.activity.TradeDetailActivity;
import com.rennonix.data.UserSession;
import com.rennonix.model.Autowithdraw;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money jobs against the API stand-in, logged in as 13800000001 (user 501). */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends StandInTest {

	/**
	 * Throws ClassCastException if the id names a view that is not a TextView, and
	 * NullPointerException if the activity's layout lacks the id.
	 */
	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The account with no records shows three groups, so a count above three means the withdrawal
	 * record rows have arrived. That account never meets this condition, so its test uses its own
	 * wait.
	 */
	private MyMoneyActivity openAccount() throws InterruptedException {
		final MyMoneyActivity a = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return ((ExpandableListView) a.findViewById(R.id.my_money_list)).getExpandableListAdapter().getGroupCount() > 3;
			}
		});
		return a;
	}

	/**
	 * Each call pops one intent from Robolectric's queue of started activities, so reading it
	 * again after a single click gives null.
	 */
	private Intent started(android.app.Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void accountShowsBalancePrestoreAndWithdrawalsAndItsButtonsLead() throws Exception {
		MyMoneyActivity a = openAccount();
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.my_money_list);
		// Six groups: balance at 0 and prestore at 1, then three withdrawal records at positions 3
		// to 5, which withdrawState opens below.
		assertEquals(6, list.getExpandableListAdapter().getGroupCount());
		View balance = list.getExpandableListAdapter().getGroupView(0, false, null, list);
		assertEquals("1201.00", ((TextView) balance.findViewById(R.id.my_money_group_num)).getText().toString());
		View prestore = list.getExpandableListAdapter().getGroupView(1, false, null, list);
		assertEquals("300.50", ((TextView) prestore.findViewById(R.id.my_money_group_num)).getText().toString());
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
		// Children of the prestore group carry a student name in the child name view.
		View child = list.getExpandableListAdapter().getChildView(1, 0, false, null, list);
		assertEquals("赵小明", ((TextView) child.findViewById(R.id.my_money_child_name)).getText().toString());
		assertEquals("账户查询", text(a, R.id.custom_header_title));
		assertEquals("我的银行卡", text(a, R.id.my_money_bank_card_btn));
		assertEquals(View.GONE, a.findViewById(R.id.autowithdraw_empty_tip).getVisibility());

		// Each click's intent is read straight away, so every assertion sees only the intent its
		// own click queued.
		a.findViewById(R.id.custom_header_nav_btn).performClick();
		assertEquals(AccountDetailActivity.class.getName(), started(a).getComponent().getClassName());
		a.findViewById(R.id.my_money_bank_card_btn).performClick();
		Intent card = started(a);
		assertEquals(MyMoneyAutowidthdrawActivity.class.getName(), card.getComponent().getClassName());
		// The card button passes the auto-withdraw record as a Serializable extra under the key
		// "widthdraw". withdrawalStateTexts builds the same extra by hand under that exact key.
		assertEquals("招商银行", ((Autowithdraw) card.getSerializableExtra("widthdraw")).getBankName());
		a.findViewById(R.id.my_money_recharge_btn).performClick();
		assertEquals(CollectMoneyActivity.class.getName(), started(a).getComponent().getClassName());
		// The right header title finishes the screen instead of starting one, so isFinishing is
		// checked rather than an intent.
		a.findViewById(R.id.custom_header_right_title).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void accountWithoutRecordsShowsTheEmptyTip() throws Exception {
		// Clearing the session singleton drops the default login, so the next login replaces it
		// with an account that has no records.
		UserSession.instance = null;
		assertNotNull(TestSession.login(app, server, "13800000002", "abc123"));
		final MyMoneyActivity a = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				// The group count cannot mark the end of loading here because it stays at three,
				// so the wait ends once the latest dialog is hidden.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		assertEquals(3, ((ExpandableListView) a.findViewById(R.id.my_money_list)).getExpandableListAdapter().getGroupCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.autowithdraw_empty_tip).getVisibility());
		// Without a bound card, the bank-card button shows the binding label instead of the card
		// label asserted in the first test.
		assertEquals("绑定银行卡", text(a, R.id.my_money_bank_card_btn));
	}

	/**
	 * Calls the group click handler directly with a null view and the position reused as the id.
	 * It then builds the state screen from the intent that click queued, with whatever extras the
	 * click put in.
	 */
	private MyMoneyWithdrawStateActivity withdrawState(MyMoneyActivity a, int group) {
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.my_money_list);
		a.onGroupClick(list, null, group, group);
		Intent intent = started(a);
		assertEquals(MyMoneyWithdrawStateActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MyMoneyWithdrawStateActivity.class, intent).setup().get();
	}

	@Test
	public void aWithdrawalRecordOpensItsStateAndTheCardOpensAutoWithdraw() throws Exception {
		MyMoneyActivity a = openAccount();
		// Group 3 is the successful withdrawal, so its fail-reason block stays GONE.
		MyMoneyWithdrawStateActivity ok = withdrawState(a, 3);
		assertEquals("500.00", text(ok, R.id.withdraw_state_amount));
		assertEquals("招商银行(尾号：5678)", text(ok, R.id.withdraw_state_bank_info));
		assertEquals("银行处理中", text(ok, R.id.withdraw_state_process));
		assertEquals("提现成功", text(ok, R.id.withdraw_state_result));
		assertEquals(View.GONE, ok.findViewById(R.id.withdraw_state_fail_reason_layout).getVisibility());

		a.findViewById(R.id.my_money_bank_card_btn).performClick();
		// This consumes the card intent and uses it to open the auto-withdraw screen.
		MyMoneyAutowidthdrawActivity auto = Robolectric.buildActivity(MyMoneyAutowidthdrawActivity.class, started(a)).setup().get();
		assertEquals("自动提现", text(auto, R.id.custom_header_title));
		assertEquals("2016-03-01 10:00", text(auto, R.id.autowithdraw_date));
		// In this state, the view named for a fail reason shows the masked name asserted here, and
		// the reset button is hidden.
		assertEquals("张**", text(auto, R.id.autowithdraw_fail_reason));
		assertEquals("招商银行(尾号5678)", text(auto, R.id.autowithdraw_bank_card));
		assertEquals(View.GONE, auto.findViewById(R.id.autowithdraw_reset_btn).getVisibility());
	}

	@Test
	public void withdrawalStateTexts() throws Exception {
		MyMoneyActivity a = openAccount();
		// Group 4 is the failed withdrawal, and its reason layout becomes VISIBLE with the reason
		// text.
		MyMoneyWithdrawStateActivity failed = withdrawState(a, 4);
		assertEquals("0.50", text(failed, R.id.withdraw_state_amount));
		assertEquals("提现失败", text(failed, R.id.withdraw_state_result));
		assertEquals(View.VISIBLE, failed.findViewById(R.id.withdraw_state_fail_reason_layout).getVisibility());
		assertEquals("户名与卡号不符", text(failed, R.id.withdraw_state_fail_reason));
		// Group 5 waits at the bank. Its process time is INVISIBLE rather than GONE, so it still
		// takes up its space in the layout.
		MyMoneyWithdrawStateActivity waiting = withdrawState(a, 5);
		assertEquals("银行待处理", text(waiting, R.id.withdraw_state_process));
		assertEquals(View.INVISIBLE, waiting.findViewById(R.id.withdraw_state_process_time).getVisibility());
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.my_money_list);
		String[] states = { "提现成功", "提现失败", "银行待处理" };
		// Index g - 3 maps group 3 to success, group 4 to failure and group 5 to waiting.
		for (int g = 3; g < 6; g++) {
			View row = list.getExpandableListAdapter().getGroupView(g, false, null, list);
			assertEquals(states[g - 3], ((TextView) row.findViewById(R.id.my_money_group_state)).getText().toString());
		}

		Intent intent = new Intent(app, MyMoneyAutowidthdrawActivity.class);
		// The record is built without the server. With "2" in the sixth argument, the screen shows
		// the failure title and the fifth argument as the reason, and the separate reason layout
		// stays GONE.
		intent.putExtra("widthdraw", new Autowithdraw("2016-02-01", "0.5", "工商银行", "6222", "户名与卡号不符", "2", "", ""));
		MyMoneyAutowidthdrawActivity auto = Robolectric.buildActivity(MyMoneyAutowidthdrawActivity.class, intent).setup().get();
		assertEquals("提现失败", text(auto, R.id.autowithdraw_title_label));
		assertEquals("户名与卡号不符", text(auto, R.id.autowithdraw_fail_reason));
		assertEquals(View.GONE, auto.findViewById(R.id.autowithdraw_reason_layout).getVisibility());
	}

	/**
	 * Waits for two month groups and for the loading dialog to close. The dialog check ensures the
	 * counts are read after the last page request has finished, not partway through loading.
	 */
	private AccountDetailActivity openBills() throws InterruptedException {
		final AccountDetailActivity a = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
		final ExpandableListView list = (ExpandableListView) a.findViewById(R.id.account_detail_list);
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				// both pages: the second one brings the last March record and February
				return list.getExpandableListAdapter().getGroupCount() == 2 && !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		return a;
	}

	/**
	 * Looks up the id inside a row view returned by an adapter, not in the activity.
	 */
	private static View row(View v, int id) {
		return v.findViewById(id);
	}

	@Test
	public void monthlyBillsMergePagesIntoTheirMonthAndARecordOpensItsTrade() throws Exception {
		AccountDetailActivity a = openBills();
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.account_detail_list);
		assertEquals(View.GONE, a.findViewById(R.id.account_detail_empty).getVisibility());
		// March holds four records merged from both pages into one group rather than two March
		// groups. February holds one record.
		assertEquals(4, list.getExpandableListAdapter().getChildrenCount(0));
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
		View march = list.getExpandableListAdapter().getGroupView(0, true, null, list);
		assertEquals("2016年", ((TextView) row(march, R.id.account_detail_year)).getText().toString());
		assertEquals("03月", ((TextView) row(march, R.id.account_detail_month)).getText().toString());
		// Month totals are sums of signed records. In March, +1200 and +300 give +1500 in, -500
		// gives -500 out, and the zero record adds nothing.
		assertEquals("+1500", ((TextView) row(march, R.id.account_detail_in_total)).getText().toString());
		assertEquals("-500", ((TextView) row(march, R.id.account_detail_out_total)).getText().toString());
		View february = list.getExpandableListAdapter().getGroupView(1, true, null, list);
		// A month with no income shows "0" without a plus sign.
		assertEquals("0", ((TextView) row(february, R.id.account_detail_in_total)).getText().toString());
		assertEquals("-100", ((TextView) row(february, R.id.account_detail_out_total)).getText().toString());
		assertTrue(list.isGroupExpanded(1));

		View record = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		// The expanded March header takes flat position 0, so position 1 is its first record.
		// performItemClick returns true only when a click listener handled it.
		assertTrue(list.performItemClick(record, 1, 0));
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(TradeDetailActivity.class.getName(), intent.getComponent().getClassName());
		// The record's trade id travels as the "info" string extra.
		assertEquals("T1001", intent.getStringExtra("info"));
		final TradeDetailActivity trade = Robolectric.buildActivity(TradeDetailActivity.class, intent).setup().get();
		final ListView fields = (ListView) trade.findViewById(R.id.lv_trade_details);
		// Trade fields load asynchronously, and the wait expects exactly ten rows.
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return fields.getAdapter().getCount() == 10;
			}
		});
		View first = fields.getAdapter().getView(0, null, fields);
		assertEquals("付款金额", ((TextView) row(first, R.id.trade_detail_name)).getText().toString());
		assertEquals("1200", ((TextView) row(first, R.id.trade_detail_value)).getText().toString());
		View last = fields.getAdapter().getView(9, null, fields);
		assertEquals("交易类型", ((TextView) row(last, R.id.trade_detail_name)).getText().toString());
		assertEquals(View.GONE, trade.findViewById(R.id.tv_empty_detail_view).getVisibility());
		assertEquals("交易详情", text(trade, R.id.tv_action_right));
	}

	@Test
	public void billAmountsCarryTheirSignAndColour() throws Exception {
		AccountDetailActivity a = openBills();
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.account_detail_list);
		String[] amounts = { "+1200", "-500", "+300", "0" };
		// ARGB colour values: the first value is used for positive and zero amounts, the second
		// for the negative record.
		int[] colours = { 0xff0fba8d, 0xfffa7318, 0xff0fba8d, 0xff0fba8d };
		for (int i = 0; i < 4; i++) {
			TextView amount = (TextView) row(list.getExpandableListAdapter().getChildView(0, i, false, null, list),
					R.id.account_detail_child_amount);
			assertEquals(amounts[i], amount.getText().toString());
			assertEquals(colours[i], amount.getCurrentTextColor());
		}
		// a reused row takes the colour of its new record
		View reused = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
		// The view of the negative record is passed as convertView for record 0. If only negative
		// amounts set a colour when bound, the reused view would keep the negative colour.
		list.getExpandableListAdapter().getChildView(0, 0, false, reused, list);
		// parseColor on a six-digit hex string gives full alpha, so this equals the first value in
		// the colour table.
		assertEquals(Color.parseColor("#0fba8d"), ((TextView) row(reused, R.id.account_detail_child_amount)).getCurrentTextColor());
	}

	@Test
	public void collectMoneyAsksForAnAmountThenOpensThePayLink() throws Exception {
		final CollectMoneyActivity a = Robolectric.buildActivity(CollectMoneyActivity.class).setup().get();
		// Idling the main looper runs the work posted during setup before the first click.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		a.findViewById(R.id.collect_money_submit).performClick();
		// Submitting with an empty amount field shows this toast.
		assertEquals("请填写收款金额", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.collect_money_price)).setText("150");
		a.findViewById(R.id.collect_money_submit).performClick();
		// The anonymous Condition can only capture final locals, so a one-element array carries
		// out the intent it finds. Polling consumes the intent, which is why the result is kept
		// here.
		final Intent[] next = new Intent[1];
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				next[0] = shadowOf(a).getNextStartedActivity();
				return next[0] != null;
			}
		});
		assertEquals(CollectMoneySendUrlActivity.class.getName(), next[0].getComponent().getClassName());
		// The amount arrives as the int extra "money". The default 0 would mean the extra is
		// missing.
		assertEquals(150, next[0].getIntExtra("money", 0));
		CollectMoneySendUrlActivity send = Robolectric.buildActivity(CollectMoneySendUrlActivity.class, next[0]).setup().get();
		assertEquals("http://h5.app.example/pay/9001", text(send, R.id.send_url_link));
		send.findViewById(R.id.send_url_button).performClick();
		// Sharing starts a chooser whose wrapped EXTRA_INTENT carries the link as EXTRA_TEXT.
		Intent chooser = shadowOf(send).getNextStartedActivity();
		assertEquals("http://h5.app.example/pay/9001",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		// Exactly one collect is stored after two submits, the first of which was refused by the
		// toast.
		assertEquals(1, server.data().getJSONArray("collects").size());
	}

	@Test
	public void earnMoneyListsCoursesAndSharesOne() throws Exception {
		final CollectMoneyActivity a = Robolectric.buildActivity(CollectMoneyActivity.class).setup().get();
		// Switching to this tab starts loading the course list.
		a.findViewById(R.id.collect_money_tab_want).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		final ListView list = (ListView) a.findViewById(R.id.course_listView);
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				// Three adapter rows: the header plus two courses.
				return list.getAdapter().getCount() == 3;
			}
		});
		// row 0 is the header
		View row = list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.want_money_course_share).performClick();
		android.app.Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		assertEquals("初二数学提高", ((TextView) share.findViewById(R.id.share_dialog_title)).getText().toString());
		// The shared text is the course title, a space, then its link.
		share.findViewById(R.id.share_dialog_send).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals("初二数学提高 http://h5.app.example/course/301",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void anEntryWithoutAnAmountLeavesTheOthersInTheSums() throws Exception {
		// The edit holds the server object's lock, so it is ordered against any other code that
		// synchronizes on the same object.
		synchronized (server) {
			com.alibaba.fastjson.JSONObject account = server.data().getJSONArray("accounts").getJSONObject(0);
			// Entries with an empty moneyTotal are inserted at the head of both lists, ahead of
			// the normal entries.
			account.getJSONArray("noDrawCash").add(0, com.alibaba.fastjson.JSON.parseObject("{\"moneyTotal\":\"\",\"moneyTypeName\":\"奖励\"}"));
			account.getJSONArray("prestore").add(0, com.alibaba.fastjson.JSON.parseObject("{\"moneyTotal\":\"\",\"stuName\":\"陈一一\"}"));
		}
		MyMoneyActivity a = openAccount();
		ExpandableListView list = (ExpandableListView) a.findViewById(R.id.my_money_list);
		View balance = list.getExpandableListAdapter().getGroupView(0, false, null, list);
		// The sums match the first test, so an empty amount adds nothing and does not stop the
		// other entries from being summed.
		assertEquals("1201.00", ((TextView) balance.findViewById(R.id.my_money_group_num)).getText().toString());
		View prestore = list.getExpandableListAdapter().getGroupView(1, false, null, list);
		assertEquals("300.50", ((TextView) prestore.findViewById(R.id.my_money_group_num)).getText().toString());
	}
}
