/*
 * Robolectric tests of the net layer against a local ApiServer from ApiStandIn. Each test gets a
 * server in setUp, which also checks the API base PostStringRequest took from resources and clears
 * the shared UserSession. The login tests send UQ001 through HttpRequest, wait for the callback's
 * Result, then read the stored user back through DataValidator and UserSession. Other tests cover
 * the CipherUtil round trip behind the session, network detection with shadowed connectivity, and
 * refusal of bad user data.
 */
package com.rennonix.net;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rennonix.ApiStandIn;
import com.rennonix.data.UserSession;
import com.rennonix.model.Result;
import com.rennonix.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	private ApiServer server;
	private Application app;

	@Before
	public void setUp() {
		// The Robolectric application is the Context for every request, preference and system
		// service in these tests.
		app = RuntimeEnvironment.getApplication();
		// the app's start took the API base from res/values/settings.xml
		assertEquals(app.getString(com.rennonix.R.string.api_base), PostStringRequest.apiBase);
		// Started before each test and stopped in tearDown, so no test shares a running server
		// with another.
		server = ApiStandIn.start();
		// Clears the static session so a user left by an earlier test cannot leak into this one.
		UserSession.instance = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Bridges the callback-based HttpRequest.send to a plain return value: the reply is whatever
	 * the callback was last handed when ApiStandIn.await finds the condition true.
	 */
	private Result post(String url, Map<String, String> params) throws InterruptedException {
		// A one-element array, because the anonymous callback may only capture an effectively
		// final local but still has to hand its result out.
		final Result[] reply = new Result[1];
		HttpRequest.send(app, url, params, new ResultCallback() {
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
		return reply[0];
	}

	/**
	 * Builds the UQ001 login form; the uuid "test-device" is what the login test later reads back
	 * from the session, and the password goes through PasswordEncoder.encode first.
	 */
	private Map<String, String> login(String mobile, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uuid", "test-device");
		params.put("mobile", mobile);
		params.put("password", PasswordEncoder.encode(password));
		return params;
	}

	@Test
	public void cipherRoundTripAsUserSessionUsesIt() {
		// The session key is the hash of "user", the same key ProfileTest uses to read the "user"
		// preferences.
		String key = HashUtil.hash("user");
		assertEquals(32, key.length());
		String sealed = CipherUtil.encrypt(key, "10001");
		assertFalse(sealed.contains("10001"));
		assertEquals("10001", CipherUtil.decrypt(key, sealed));
		// An empty input decrypts to "", which is what a missing preference read with default ""
		// turns into.
		assertEquals("", CipherUtil.decrypt(key, ""));
		// an altered text or another key fails the check and gives ""
		char c = sealed.charAt(8);
		assertEquals("", CipherUtil.decrypt(key, sealed.substring(0, 8) + (c == 'A' ? 'B' : 'A') + sealed.substring(9)));
		assertEquals("", CipherUtil.decrypt(HashUtil.hash("other"), sealed));
	}

	@Test
	public void noMobileRadioAndWifiOffIsNoNetwork() {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		// No mobile network info plus a disconnected Wi-Fi entry must give NONE_NETWORK.
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertEquals(NetworkUtil.NONE_NETWORK, NetworkUtil.getNetworkType(app));
	}

	@Test
	public void loginThroughTheSettingsBaseIsStoredAndReadBack() throws Exception {
		// the code's own host is mapped to the API base of res/values/settings.xml
		assertEquals(server.getBaseUrl() + "/index.php/App/RequestInterface/send/taskid/UQ001",
				PostStringRequest.toApiBase("http://app.example/index.php/App/RequestInterface/send/taskid/UQ001"));
		// The request is made with the app's own host; the assertion above shows toApiBase sending
		// the same path to the local server.
		Result result = post("http://app.example/index.php/App/RequestInterface/send/taskid/UQ001",
				login("13800000001", "123456"));
		// "0" is the success code here; the next test shows "1" for a wrong password and "2" for
		// an unknown phone.
		assertEquals("0", result.getRes());
		// validate stores the returned user info, and load then has to give back the session built
		// from it.
		assertTrue(DataValidator.validate(result.getInfo(), app));
		UserSession session = UserSession.load(app);
		assertEquals("501", session.user.getUserid());
		assertEquals("10001", session.user.getWeixiaoid());
		assertEquals("13800000001", session.user.getMobile());
		assertEquals("test-device", session.user.getUuid());
		assertEquals(35, session.user.getAge());
	}

	@Test
	public void standInRefusesWrongPasswordAndUnknownPhone() throws Exception {
		String url = "http://app.example/index.php/App/RequestInterface/send/taskid/UQ001";
		Result wrong = post(url, login("13800000001", "654321"));
		assertEquals("1", wrong.getRes());
		Result unknown = post(url, login("13999999999", "123456"));
		assertEquals("2", unknown.getRes());
	}

	@Test
	public void badUserDataIsRefusedAndLogoutClearsTheSession() {
		// The string "null" is refused and nothing is stored, so load gives null.
		assertFalse(DataValidator.validate("null", app));
		assertNull(UserSession.load(app));
		assertTrue(DataValidator.validate("{\"userid\":\"7\",\"weixiaoid\":\"10007\"}", app));
		// The one-argument overload takes no data; afterwards load gives null, which is the logout
		// the test name refers to.
		DataValidator.validate(app);
		assertNull(UserSession.load(app));
	}
}
