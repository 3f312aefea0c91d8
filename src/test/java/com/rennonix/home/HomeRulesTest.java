/*
 * Checks four home-screen rules under Robolectric against an ApiServer that ApiStandIn starts
 * fresh for each test. They are: which phone and password pairs turn the login button on; that a
 * login is saved, reloaded as a UserSession and dropped by DataValidator.validate; that the unread
 * badges count rows inserted through the app's ContentResolver and stop observing it once the home
 * screen is destroyed; and that the TQ200 sync runs again on start only after lastUpdate is over
 * two hours old. setUp clears the cached session and the open local stores, and tearDown stops the
 * server.
 */
package com.rennonix.home;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.rennonix.ApiStandIn;
import com.rennonix.R;
import com.rennonix.TestSession;
import com.rennonix.activity.LandingActivity;
import com.rennonix.activity.TheHomePageActivity;
import com.rennonix.data.UserSession;
import com.rennonix.net.DataValidator;
import com.rennonix.provider.RosterProvider;
import com.rennonix.stub.ApiServer;
import com.rennonix.stub.HomeSyncTask;
import com.rennonix.stub.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static com.rennonix.home.HomeSupport.field;
import static com.rennonix.home.HomeSupport.homeController;
import static com.rennonix.home.HomeSupport.openLanding;
import static com.rennonix.home.HomeSupport.text;
import static com.rennonix.home.HomeSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the home jobs rest on: input validation, the session, badge counting, the two-hour sync. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

	private Application app;
	/**
	 * Both are set in setUp before each test, so every test registers its own task handlers on a
	 * new server instance.
	 */
	private ApiServer server;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		server = ApiStandIn.start();
		// Without this, a UserSession.instance or an IMDBMannger store left by an earlier test
		// could let a later one skip the login or count old rows.
		HomeSupport.reset();
	}

	@After
	public void tearDown() {
		// homeController sets this property so the home screen binds its real service; clearing it
		// keeps later tests in the same run from binding it too.
		System.clearProperty("robolectric.bindRealServices");
		server.stop();
	}

	@Test
	public void loginButtonEnabledOnlyForDigitsAndSixCharacters() {
		LandingActivity landing = openLanding();
		// The login button is the view under R.id.forgetPassword. Its state is read from whether
		// it has a click listener and from its text colour, not from isEnabled.
		Button login = (Button) landing.findViewById(R.id.forgetPassword);
		// Each case is phone, password, then y or n for the button state. A letter in the phone
		// turns it off, and so do the five-character password and the same digits padded with
		// spaces.
		String[][] cases = { { "1380000a001", "123456", "n" }, { "13800000001", "12345", "n" },
				{ "13800000001", " 12345 ", "n" }, { "13800000001", "123456", "y" }, { "", "abcdef", "y" } };
		for (String[] c : cases) {
			type(landing, R.id.landing_phone_edit, c[0]);
			type(landing, R.id.landing_password_edit, c[1]);
			boolean enabled = c[2].equals("y");
			// The phone/password pair in the message names the case that failed.
			assertEquals(c[0] + "/" + c[1], enabled, login.hasOnClickListeners());
			// White marks the enabled button and #e3e3e3 the disabled one.
			assertEquals(enabled ? Color.WHITE : Color.parseColor("#e3e3e3"), login.getCurrentTextColor());
		}
		// switching to valid input clears the error text
		type(landing, R.id.landing_password_edit, "12");
		((android.widget.TextView) landing.findViewById(R.id.landing_error_text)).setText("x");
		// The error text is first set by hand on an invalid password; typing a valid one blanks it
		// through the edit alone, with no tap.
		type(landing, R.id.landing_password_edit, "123456");
		assertEquals("", text(landing, R.id.landing_error_text));
	}

	@Test
	public void sessionRoundTripAndLogout() throws Exception {
		// A wrong password gives null rather than a session; the right one gives user 501.
		assertNull(TestSession.login(app, server, "13800000001", "wrong1"));
		assertEquals("501", TestSession.login(app, server).getUserid());
		// Dropping the cached instance makes load rebuild the session from what login stored, not
		// return the object already in memory.
		UserSession.instance = null;
		UserSession session = UserSession.load(app);
		assertEquals("10001", session.user.getWeixiaoid());
		assertEquals("张", session.user.getXing());
		assertEquals("13800000001", session.user.getMobile());
		assertEquals("test-device", session.user.getUuid());
		// With a stored session the landing screen finishes at once. After validate clears the
		// session, load returns null and the landing screen stays open.
		assertTrue(openLanding().isFinishing());
		DataValidator.validate(app);
		assertNull(UserSession.load(app));
		assertFalse(openLanding().isFinishing());
	}

	@Test
	public void badgesCountTheLocalStoreAndFollowIt() throws Exception {
		// Logs in through the landing screen and sets up the home screen with its real service
		// bound.
		ActivityController<TheHomePageActivity> controller = homeController("13800000001", "123456");
		final TheHomePageActivity home = controller.get();
		// There are no unread rows yet, so the badge is hidden instead of showing 0.
		assertEquals(View.GONE, home.findViewById(R.id.tv_unread_count_message).getVisibility());
		ContentResolver resolver = app.getContentResolver();
		// Group 30009 has group_delete 1, which leaves the group count at 1. Of the messages, m3
		// is read, and the asserted message total of 2 (m1 and m2) leaves out m4 from 77777.
		resolver.insert(RosterProvider.CONTENT_URI_ROSTER_GROUPS, group("30001", 0));
		resolver.insert(RosterProvider.CONTENT_URI_ROSTER_GROUPS, group("30009", 1));
		resolver.insert(RosterProvider.CONTENT_URI_MESSAGE_LOG, message("m1", "10002", null, 1));
		resolver.insert(RosterProvider.CONTENT_URI_MESSAGE_LOG, message("m2", "30001", "30001", 1));
		resolver.insert(RosterProvider.CONTENT_URI_MESSAGE_LOG, message("m3", "10002", null, 0));
		resolver.insert(RosterProvider.CONTENT_URI_MESSAGE_LOG, message("m4", "77777", null, 1));
		// The friends badge reaches 4 from the home sync, so the friends are in place before the
		// badges are read.
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return "4".equals(text(home, R.id.tv_firends_count));
			}
		});
		// Draining the main looper runs the badge updates posted after the inserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", text(home, R.id.tv_group_count));
		// unread (is_read 1) of known friends and groups only
		assertEquals(View.VISIBLE, home.findViewById(R.id.tv_unread_count_message).getVisibility());
		assertEquals("2", text(home, R.id.tv_unread_count_message));
		assertEquals("1", text(home, R.id.tv_unread_count_group));
		// The 100 extra unread rows from 10003 take the count past 99, and the badge still shows
		// 99.
		for (int i = 0; i < 100; i++) {
			resolver.insert(RosterProvider.CONTENT_URI_MESSAGE_LOG, message("n" + i, "10003", null, 1));
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("99", text(home, R.id.tv_unread_count_message));		// the badges stop following the store once the home screen is gone
		controller.destroy();
		// Checked on each of the four URIs the home screen watches.
		Uri[] uris = { RosterProvider.CONTENT_URI_ROSTER_FRIENDS, RosterProvider.CONTENT_URI_ROSTER_GROUPS,
				RosterProvider.CONTENT_URI_MESSAGE_LOG, RosterProvider.CONTENT_URI_GROUP_MESSAGE_LOG };
		for (Uri uri : uris) {
			assertTrue(shadowOf(resolver).getContentObservers(uri).isEmpty());
		}
	}

	@Test
	public void syncRunsOnStartOnlyAfterTwoHours() throws Exception {
		final AtomicInteger syncs = new AtomicInteger();
		// Wraps the stock HomeSyncTask so every TQ200 call is counted while the reply stays the
		// same.
		server.register("TQ200", new Task() {
			@Override
			public JSONObject handle(ApiServer s, Map<String, String> params) {
				syncs.incrementAndGet();
				return new HomeSyncTask().handle(s, params);
			}
		});
		ActivityController<TheHomePageActivity> controller = homeController("13800000001", "123456");
		final TheHomePageActivity home = controller.get();
		// lastUpdate turns non-null once the first sync has finished, so the count of 1 covers the
		// launch alone.
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return field(home, "lastUpdate") != null;
			}
		});
		assertEquals(1, syncs.get());
		// A stop and start right after a sync must not sync again. The sleep and the idle give a
		// request time to reach the server if one were sent.
		controller.stop().start();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, syncs.get());
		// the last sync 2 h 1 min ago
		ReflectionHelpers.setField(home, "lastUpdate", new Date(System.currentTimeMillis() - 121 * 60 * 1000L));
		// 121 minutes is past the 120-minute limit, so this start sends the second TQ200.
		controller.stop().start();
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return syncs.get() == 2;
			}
		});
		assertEquals(2, syncs.get());
	}

	/**
	 * Builds a groups-table row; deleted 1 marks the group removed, which keeps it out of the
	 * group count.
	 */
	private static ContentValues group(String id, int deleted) {
		ContentValues values = new ContentValues();
		values.put("group_id", id);
		values.put("group_nickname", "g" + id);
		values.put("group_delete", deleted);
		return values;
	}

	/**
	 * Builds a message-log row. conversion_id names the friend or group, group_id is null for
	 * one-to-one chats, and is_read 1 means unread. chat_type and chat_time are the same for every
	 * row.
	 */
	private static ContentValues message(String chatId, String conversation, String groupId, int unread) {
		ContentValues values = new ContentValues();
		values.put("chat_id", chatId);
		values.put("conversion_id", conversation);
		values.put("group_id", groupId);
		values.put("chat_type", 52);
		values.put("chat_content", "hi");
		values.put("chat_time", String.valueOf(1450000000000L));
		values.put("is_read", unread);
		return values;
	}
}
