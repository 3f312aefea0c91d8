package com.rennonix;

import android.app.Application;

import com.rennonix.data.UserSession;
import com.rennonix.model.Result;
import com.rennonix.model.User;
import com.rennonix.net.DataValidator;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.PasswordEncoder;
import com.rennonix.net.ResultCallback;
import com.rennonix.stub.ApiServer;

import java.util.HashMap;
import java.util.Map;

/**
 * Test helper: logs in through UQ001 at the stand-in and stores the session as LoginResultCallback does.
 * A test that opens TheHomePageActivity sets the system property robolectric.bindRealServices=true,
 * so that the home screen's XXService binding hands it the real service.
 */
public final class TestSession {

	private TestSession() {
	}

	/** Returns the stored user, or null if the stand-in refused the login. */
	public static User login(Application app, ApiServer server, String mobile, String password)
			throws InterruptedException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uuid", "test-device");
		params.put("mobile", mobile);
		params.put("password", PasswordEncoder.encode(password));
		params.put("version", "1.0");
		params.put("devicetype", "2");
		final Result[] reply = new Result[1];
		HttpRequest.send(app, server.getBaseUrl() + "/index.php/App/RequestInterface/send/taskid/UQ001", params,
				new ResultCallback() {
					@Override
					public void onResult(Result result) {
						reply[0] = result;
					}
				});
		ApiStandIn.await(new ApiStandIn.Condition() {
			@Override
			public boolean holds() {
				return reply[0] != null;
			}
		});
		if (reply[0] == null || !"0".equals(reply[0].getRes())
				|| !DataValidator.validate(reply[0].getInfo() + "", app)) {
			return null;
		}
		return UserSession.load(app).user;
	}

	/** The first user of the stand-in's data (13800000001 / 123456). */
	public static User login(Application app, ApiServer server) throws InterruptedException {
		return login(app, server, "13800000001", "123456");
	}
}
