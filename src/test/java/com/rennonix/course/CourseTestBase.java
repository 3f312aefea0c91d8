package com.rennonix.course;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennonix.ApiStandIn;
import com.rennonix.StandInTest;

import org.junit.Before;


/** Logged in as 13800000001 (user 501) at the in-process stand-in; the guides are off unless a test turns them on. */
public abstract class CourseTestBase extends StandInTest {

	@Override
	@Before
	public void setUp() throws Exception {
		super.setUp();
		app.getSharedPreferences("guidance", Context.MODE_PRIVATE).edit().putBoolean("isShow", false).commit();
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
