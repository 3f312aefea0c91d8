/*
 * Runs the launch, login, password reset, registration and home-screen flows through Robolectric
 * against an ApiServer started fresh for each test and stopped after it. HomeSupport supplies the
 * shared steps for opening screens, logging in and typing. Effects on the server side, such as
 * stored push tokens, SMS codes and user rows, are read from its data under its lock. Outcomes
 * that arrive asynchronously are waited for with ApiStandIn.await before the assertion that
 * repeats the check.
 */
package com.rennonix.home;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.igexin.sdk.PushManager;
import com.rennonix.ApiStandIn;
import com.rennonix.R;
import com.rennonix.TestSession;
import com.rennonix.activity.ImageViewActivity;
import com.rennonix.activity.LandingActivity;
import com.rennonix.activity.LoadingDialogActivity;
import com.rennonix.activity.RegisterPhotoActivity;
import com.rennonix.activity.RetrievePhotoActivity;
import com.rennonix.activity.TheHomePageActivity;
import com.rennonix.activity.ThingActivity;
import com.rennonix.activity.WelcomeActivity;
import com.rennonix.data.UserSession;
import com.rennonix.provider.RosterProvider;
import com.rennonix.service.XXService;
import com.rennonix.stub.ApiServer;
import com.rennonix.view.ActivitysView;
import com.rennonix.view.ZoomImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import static com.rennonix.home.HomeSupport.awaitStarted;
import static com.rennonix.home.HomeSupport.field;
import static com.rennonix.home.HomeSupport.login;
import static com.rennonix.home.HomeSupport.openHome;
import static com.rennonix.home.HomeSupport.openLanding;
import static com.rennonix.home.HomeSupport.text;
import static com.rennonix.home.HomeSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login and home jobs, each run from the program's start against the in-process stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	private Application app;
	private ApiServer server;

	@Before
	public void setUp() {
		// The server starts before HomeSupport.reset, so anything reset prepares can already reach
		// it.
		app = RuntimeEnvironment.getApplication();
		server = ApiStandIn.start();
		HomeSupport.reset();
	}

	@After
	public void tearDown() {
		// System properties outlive a single test in the same JVM, so this one is cleared before
		// the server is stopped.
		System.clearProperty("robolectric.bindRealServices");
		server.stop();
	}

	@Test
	public void launchShowsLoginWithLastPhoneOrGoesHomeWithASession() throws Exception {
		// The image loader must already be initialised by the application's start, before any
		// screen is opened.
		assertTrue(ImageLoader.getInstance().isInited());
		// The photo preference holds the last phone used; the landing screen pre-fills it and
		// stays open, starting nothing.
		app.getSharedPreferences("photo", 0).edit().putString("photo", "13800000002").commit();
		LandingActivity landing = openLanding();
		assertEquals("13800000002", text(landing, R.id.landing_phone_edit));
		assertFalse(landing.isFinishing());
		assertNull(shadowOf(landing).getNextStartedActivity());

		// With a stored session, the landing screen finishes at once and opens the home screen.
		TestSession.login(app, server);
		LandingActivity again = openLanding();
		assertTrue(again.isFinishing());
		assertEquals(TheHomePageActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginStoresSessionUploadsTokenAndOpensHome() throws Exception {
		LandingActivity landing = openLanding();
		// the push stand-in's client id, kept by PushDemoReceiver at the app's start
		final String cid = PushManager.getInstance().getClientid(app);
		login(landing, "13800000002", "abc123");
		Intent next = awaitStarted(landing);
		assertEquals(TheHomePageActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(landing.isFinishing());
		assertEquals("10002", UserSession.load(app).user.getWeixiaoid());
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				synchronized (server) {
					// Reads under the server's lock because the server updates its data from
					// another thread.
					return cid.equals(server.findUser("userid", "502").getString("token"));
				}
			}
		});
		assertEquals(cid, server.findUser("userid", "502").getString("token"));
	}

	@Test
	public void loginRefusalsShowTheirMessageAndCloseTheLoadingDialog() throws Exception {
		LandingActivity landing = openLanding();
		// Each refusal comes back from the server as a toast, and the loading dialog must be
		// closed afterwards.
		login(landing, "13800000001", "654321");
		awaitToast("密码错误");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		login(landing, "13999999999", "123456");
		awaitToast("此手机号还未注册！");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// A space in the password is caught locally: the message goes into the error text view and
		// the loading dialog still ends up closed.
		login(landing, "13800000001", "123 456");
		assertEquals("密码不能含有特殊字符", text(landing, R.id.landing_error_text));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		landing.findViewById(R.id.phoneDelete).performClick();
		landing.findViewById(R.id.passwordDelete).performClick();
		assertEquals("", text(landing, R.id.landing_phone_edit));
		assertEquals("", text(landing, R.id.landing_password_edit));
	}

	@Test
	public void resetPasswordThenRegisterFromTheUnregisteredDialog() throws Exception {
		LandingActivity landing = openLanding();
		landing.findViewById(R.id.reset_password_text).performClick();
		Intent next = shadowOf(landing).getNextStartedActivity();
		RetrievePhotoActivity retrieve = Robolectric.buildActivity(RetrievePhotoActivity.class, next).setup().get();
		assertEquals("找回密码", text(retrieve, R.id.fragment_retrieve_title));
		// Confirm stays disabled until a code has been sent for the typed phone.
		assertFalse(retrieve.findViewById(R.id.retrieve_confirm_button).isEnabled());

		// a known phone: the code is sent, then the new password is accepted
		type(retrieve, R.id.fragment_retrieve_phone_input, "13800000003");
		retrieve.findViewById(R.id.fragment_retrieve_submit).performClick();
		final View confirm = retrieve.findViewById(R.id.retrieve_confirm_button);
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return confirm.isEnabled();
			}
		});
		// The code is read from what the server recorded for this phone, so no real SMS is
		// involved.
		type(retrieve, R.id.fragment_retrieve_code, smsCode("13800000003"));
		type(retrieve, R.id.retrieve_password_edit, "newpass3");
		confirm.performClick();
		awaitFinished(retrieve);
		// Logging in with the new password proves the reset reached the server.
		assertNotNull(TestSession.login(app, server, "13800000003", "newpass3"));

		// an unknown phone: the dialog offers to register
		RetrievePhotoActivity again = Robolectric.buildActivity(RetrievePhotoActivity.class).setup().get();
		type(again, R.id.fragment_retrieve_phone_input, "13811112222");
		again.findViewById(R.id.fragment_retrieve_submit).performClick();
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null
						&& ShadowAlertDialog.getLatestAlertDialog().isShowing();
			}
		});
		// The neutral button of the unregistered-phone dialog leads to registration, and the main
		// looper is idled so the start posted by that click runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent register = shadowOf(again).getNextStartedActivity();
		assertEquals(RegisterPhotoActivity.class.getName(), register.getComponent().getClassName());

		RegisterPhotoActivity reg = Robolectric.buildActivity(RegisterPhotoActivity.class, register).setup().get();
		assertEquals("注册", text(reg, R.id.fragment_retrieve_title));
		type(reg, R.id.fragment_retrieve_phone_input, "13811112222");
		reg.findViewById(R.id.fragment_retrieve_submit).performClick();
		final View regConfirm = reg.findViewById(R.id.retrieve_confirm_button);
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return regConfirm.isEnabled();
			}
		});
		type(reg, R.id.fragment_retrieve_code, smsCode("13811112222"));
		type(reg, R.id.retrieve_password_edit, "secret9");
		regConfirm.performClick();
		awaitFinished(reg);
		assertEquals("13811112222", TestSession.login(app, server, "13811112222", "secret9").getMobile());
		// the screen rebuilt after a rotation
		Robolectric.buildActivity(RegisterPhotoActivity.class, register).setup().recreate();
	}

	@Test
	public void homeShowsTeacherBadgesSyncAndActivities() throws Exception {
		// Logs in and opens the home screen; the name shown comes from this user's data.
		final TheHomePageActivity home = openHome("13800000001", "123456");
		assertEquals("张老师", text(home, R.id.tv_teacher_name));
		// contacts download (TQ203, pages of 2 until an empty one) counted live by the observer
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return "4".equals(text(home, R.id.tv_firends_count));
			}
		});
		assertEquals("4", text(home, R.id.tv_firends_count));
		// the empty page that ends the download clears the update mark
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return "0".equals(app.getSharedPreferences("update_user", 0).getString("up_flag", ""));
			}
		});
		assertEquals("0", app.getSharedPreferences("update_user", 0).getString("up_flag", ""));
		// the sync (TQ200) ends the progress bar
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return home.findViewById(R.id.pb_loading_home).getVisibility() == View.GONE;
			}
		});
		assertEquals(View.GONE, home.findViewById(R.id.pb_loading_home).getVisibility());
		// new activities (TQ222) pop up once
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				// The activities popup is looked up by the tag the home screen adds it with.
				return home.getSupportFragmentManager().findFragmentByTag("") instanceof ActivitysView;
			}
		});
		ActivitysView popup = (ActivitysView) home.getSupportFragmentManager().findFragmentByTag("");
		assertNotNull(popup);
		// the XMPP login through HomeServiceConnection reports to the home screen
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				// Waits for the service to be bound and the loading dialog to be dismissed, both
				// being signs that the XMPP login finished.
				return field(home, "xxService") != null
						&& !((Dialog) field(home, "loadingDialog")).isShowing();
			}
		});
		XXService service = (XXService) field(home, "xxService");
		assertEquals(home, field(service, "statusListener"));
		// the student count dialog
		home.findViewById(R.id.ll_count_course).performClick();
		// Tapping the course count opens a dialog listing the students.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// the taps open the other parts' screens (the avatar and the office page for a result)
		String[][] taps = { { "btn_course_activity", "KuoKeActivity" }, { "ll_count_course_activity_ing", "KuoKeActivity" },
				{ "btn_trade_activity", "OrderActivity" }, { "ll_course_activity_ing", "OrderActivity" },
				{ "tv_trade_count", "MyMoneyActivity" }, { "btn_course_table", "ClassTableActivity" },
				{ "tv_course_count", "CourseActivity" }, { "ll_friends_count", "CicleMainActivity" },
				{ "iv_right", "HomepageActivity" }, { "iv_avatar", "MyWeiXiaoActivity" },
				{ "rl_content_home", "ThingActivity" } };
		for (String[] tap : taps) {
			// Ids are resolved by name at run time so the table can list view names, and the view
			// name is the failure message for each tap.
			home.findViewById(app.getResources().getIdentifier(tap[0], "id", app.getPackageName())).performClick();
			assertEquals(tap[0], "com.rennonix.activity." + tap[1],
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		ContentValues unread = new ContentValues();
		unread.put("chat_id", "c1");
		unread.put("conversion_id", "10002");
		unread.put("is_read", 1);
		// An unread message-log row for conversion 10002 is inserted through the provider; tapping
		// the unread count must then open that conversation.
		app.getContentResolver().insert(RosterProvider.CONTENT_URI_MESSAGE_LOG, unread);
		home.findViewById(R.id.ll_unread_count).performClick();
		assertEquals("10002", shadowOf(home).getNextStartedActivity().getStringExtra("conversion_id"));
		// back once asks for a second press
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only shows the press-again toast and does not finish the screen.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}

	@Test
	public void thingImageViewerAndLoading() throws Exception {
		final TheHomePageActivity home = openHome("13800000001", "123456");
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				// lastUpdate is set once the first sync has run; the later check that it becomes
				// null shows the resync was triggered.
				return field(home, "lastUpdate") != null;
			}
		});
		home.findViewById(R.id.rl_content_home).performClick();
		// peek leaves the recorded start in place, unlike get.
		Intent thingIntent = shadowOf(home).peekNextStartedActivityForResult().intent;
		assertEquals(ThingActivity.class.getName(), thingIntent.getComponent().getClassName());
		ThingActivity thing = Robolectric.buildActivity(ThingActivity.class, thingIntent).setup().get();
		assertEquals("首页", text(thing, R.id.tv_main_title));
		assertEquals("教务处", text(thing, R.id.tv_action_right));
		// a page opened from here for 101 makes the back key hand 101 to the home screen, which resyncs
		thing.findViewById(R.id.ll_layout_teaching).performClick();
		ShadowActivity.IntentForResult teaching = shadowOf(thing).peekNextStartedActivityForResult();
		assertEquals(101, teaching.requestCode);
		shadowOf(thing).receiveResult(teaching.intent, Activity.RESULT_OK, null);
		thing.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(101, shadowOf(thing).getResultCode());
		// The value is still set before the home screen receives 101, and is null once it does.
		assertNotNull(field(home, "lastUpdate"));
		shadowOf(home).receiveResult(thingIntent, 101, null);
		assertNull(field(home, "lastUpdate"));

		ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class,
				new Intent().putExtra("imageUrl", "http://img.app.example/icon/10001.png")).setup().get();
		ZoomImageView zoom = (ZoomImageView) viewer.findViewById(R.id.test_image);
		assertNotNull(zoom.getDrawable());

		LoadingDialogActivity exit = Robolectric.buildActivity(LoadingDialogActivity.class,
				new Intent().putExtra("exit", true)).setup().get();
		// The exit extra makes the loading screen finish as soon as it is created.
		assertTrue(exit.isFinishing());
	}

	@Test
	public void welcomeOnTheFirstStartThenStraightToLogin() {
		// The launcher intent must resolve to the welcome screen in the manifest.
		assertEquals(WelcomeActivity.class.getName(),
				app.getPackageManager().resolveActivity(HomeSupport.launcherIntent(), 0).activityInfo.name);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, HomeSupport.launcherIntent()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// the manifest's light theme: content below its action bar, as at the default target before
		android.util.TypedValue light = new android.util.TypedValue();
		welcome.getTheme().resolveAttribute(android.R.attr.isLightTheme, light, true);
		assertTrue(light.data != 0 && welcome.getActionBar().isShowing());
		welcome.findViewById(R.id.start_button).performClick();
		assertEquals(LandingActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// Once the welcome screen has been passed, a later launch goes straight to the login
		// screen and the welcome screen finishes.
		WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class, HomeSupport.launcherIntent()).setup().get();
		assertEquals(LandingActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	private String smsCode(String mobile) {
		// Under the server's lock; the result is null for a phone that was never sent a code.
		synchronized (server) {
			JSONObject codes = server.data().getJSONObject("sms_codes");
			return codes.getString(mobile);
		}
	}

	private static void awaitToast(final String text) throws InterruptedException {
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Repeats the check as an assertion so a mismatch reports both the expected and the actual
		// toast text.
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	private static void awaitFinished(final android.app.Activity activity) throws InterruptedException {
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return activity.isFinishing();
			}
		});
		// Repeated as an assertion so the failure names what was expected once the wait is over.
		assertTrue(activity.isFinishing());
	}
}
