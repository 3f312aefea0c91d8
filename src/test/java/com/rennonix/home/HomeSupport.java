package com.rennonix.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ApiStandIn;
import com.rennonix.R;
import com.rennonix.activity.LandingActivity;
import com.rennonix.activity.TheHomePageActivity;

import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The program's start for the home tests: the launcher intent, typing and tapping, waiting for the next screen. */
final class HomeSupport {

	private HomeSupport() {
	}

	/** A fresh start: no cached session, no open local store from an earlier test. */
	static void reset() {
		UserSession.instance = null;
		((Map<?, ?>) ReflectionHelpers.getStaticField(IMDBMannger.class, "instances")).clear();
	}

	static Intent launcherIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	static LandingActivity openLanding() {
		return Robolectric.buildActivity(LandingActivity.class, launcherIntent()).setup().get();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types phone and password on the login screen and taps the login button. */
	static void login(LandingActivity landing, String phone, String password) {
		type(landing, R.id.landing_phone_edit, phone);
		type(landing, R.id.landing_password_edit, password);
		landing.findViewById(R.id.forgetPassword).performClick();
	}

	/** Waits until the activity starts another one and returns that intent. */
	static Intent awaitStarted(final Activity activity) throws InterruptedException {
		final Intent[] next = new Intent[1];
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Logs in on the login screen and opens the home screen it starts, binding the real XXService. */
	static TheHomePageActivity openHome(String phone, String password) throws InterruptedException {
		return homeController(phone, password).get();
	}

	static ActivityController<TheHomePageActivity> homeController(String phone, String password)
			throws InterruptedException {
		System.setProperty("robolectric.bindRealServices", "true");
		LandingActivity landing = openLanding();
		login(landing, phone, password);
		Intent next = awaitStarted(landing);
		return Robolectric.buildActivity(TheHomePageActivity.class, next).setup();
	}

	/** A package-private field of an app object (the home screen keeps its state there). */
	static Object field(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}
}
