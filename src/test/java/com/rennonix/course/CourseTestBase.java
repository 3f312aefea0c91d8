package com.rennonix.course;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennonix.ApiStandIn;
import com.rennonix.TestSession;
import com.rennonix.data.UserSession;
import com.rennonix.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Logged in as 13800000001 (user 501) at the in-process stand-in; the guides are off unless a test turns them on. */
public abstract class CourseTestBase {

	ApiServer server;
	Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = ApiStandIn.start();
		UserSession.instance = null;
		assertNotNull(TestSession.login(app, server));
		app.getSharedPreferences("guidance", Context.MODE_PRIVATE).edit().putBoolean("isShow", false).commit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	void until(ApiStandIn.Condition condition) throws InterruptedException {
		assertTrue(ApiStandIn.await(condition));
	}

	void untilToast(final String text) throws InterruptedException {
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	void untilFinished(final Activity activity) throws InterruptedException {
		until(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return activity.isFinishing();
			}
		});
	}

	/** The stored row of the stand-in whose idKey is id. */
	JSONObject row(String key, String idKey, String id) {
		synchronized (server) {
			JSONArray rows = server.data().getJSONArray(key);
			for (int i = 0; i < rows.size(); i++) {
				if (id.equals(rows.getJSONObject(i).getString(idKey))) {
					return rows.getJSONObject(i);
				}
			}
			return null;
		}
	}
}
