/*
 * A login screen. On creation it checks the "user" preferences for a stored weixiaoid, and when
 * one is found it finishes and opens the home page; the layout is still set and ChatLoader still
 * runs. initViews binds the fields, creates the click listener and text watcher, and opens the
 * "photo" preferences. initData wires them up and restores the last phone number. The static login
 * reads the fields, saves the phone, rejects passwords with inner spaces, encodes the password and
 * posts the credentials with the version and a device identifier. uploadToken sends the stored
 * push token for the session's user.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.AppConstants;
import com.rennonix.data.UserSession;
import com.rennonix.model.User;
import com.rennonix.net.ChatLoader;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.PasswordEncoder;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class LandingActivity extends BaseActivity {

	private Button phoneClearButton;

	private Button passwordClearButton;
	
	Button loginButton;

	private Button resetPasswordButton;

	private Button registerButton;

	EditText phoneEdit;

	EditText passwordEdit;

	TextView errorText;

	LandingClickListener clickListener;

	private InputWatcher textWatcher;

	private SharedPreferences userPrefs;
	private SharedPreferences phonePrefs;

	private Editor userPrefsEditor;
	Editor phonePrefsEditor;
	
	LoadingDialog progressDialog;

	boolean loginEnabled = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Assigned before anything else because initViews calls userPrefs.edit(), so the field
		// must be set by then.
		userPrefs = getSharedPreferences("user", MODE_PRIVATE);
		if (userPrefs.getString("weixiaoid", "").length() > 0) {
			// finish() does not stop this method, so the layout and ChatLoader setup below still
			// run after the home page is started.
			finish();
			Intent intent = new Intent(this, TheHomePageActivity.class);
			startActivity(intent);
		}
		
		setContentView(R.layout.activity_landing);
		super.onCreate(savedInstanceState);
		
		ChatLoader chatLoader = new ChatLoader(this);
		chatLoader.load(AppConstants.versions);
	}

	/**
	 * Returns an empty string when the package lookup fails.
	 */
	final String getAppVersionName() {
		String versionName = "";
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Static and given the activity, so it reads the activity's package-private fields directly.
	 */
	static void login(LandingActivity activity) {
		activity.progressDialog.show();
		String phone = activity.phoneEdit.getText().toString().trim();
		if (phone != null) {
			// The phone is stored under "photo" in the "photo" preferences, which initData reads
			// back to prefill the field.
			activity.phonePrefsEditor.putString("photo", phone);
			activity.phonePrefsEditor.commit();
		}
		String password = activity.passwordEdit.getText().toString().trim();
		// The check runs after trim, so only inner spaces are rejected (such as "ab cd"). The
		// dialog is dismissed here because no request is sent.
		if (password.indexOf(" ") != -1) {
			activity.errorText.setText("密码不能含有特殊字符");
			activity.progressDialog.dismiss();
		} else {
			String encodedPassword = PasswordEncoder.encode(password);
			String version = activity.getAppVersionName();
			String deviceId = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			// fall back to the Wi-Fi MAC address when no device id is available
			String uuid = deviceId == null || deviceId.length() == 0 || deviceId.split("0") == null
					|| deviceId.split("0").length == 0
					? ((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress() : deviceId;
			Map<String, String> params = new HashMap<String, String>();
			// String.valueOf turns a null identifier into the text "null" rather than leaving the
			// value out.
			params.put("uuid", String.valueOf(uuid));
			params.put("mobile", phone);
			params.put("password", encodedPassword);
			params.put("version", version);
			params.put("devicetype", "2");
			HttpRequest.send(activity, "http://app.example/index.php/App/RequestInterface/send/taskid/UQ001",
					params, new LoginResultCallback(activity));
		}
	}
	
	/**
	 * Reads the token from the "token_config" preferences, or returns an empty string when none is
	 * stored.
	 */
	final String getToken() {
		SharedPreferences mSharedPreferences = this.getSharedPreferences("token_config", Context.MODE_PRIVATE);
		return mSharedPreferences.getString("token", "");
	}

	/**
	 * Nothing is sent when no session can be loaded.
	 */
	static void uploadToken(LandingActivity activity) {
		UserSession session = UserSession.load(activity);
		if (session != null) {
			User user = session.user;
			Map<String, String> params = new HashMap<String, String>();
			params.put("userid", user.getUserid());
			params.put("uuid", user.getUuid());
			params.put("token", activity.getToken());
			HttpRequest.send(activity, "http://app.example/index.php/App/RequestInterface/send/taskid/UU006",
					params, new TokenLogCallback(activity));
		}
	}
	
	@Override
	public final void initViews() {
		phoneClearButton = (Button) findViewById(R.id.phoneDelete);
		passwordClearButton = (Button) findViewById(R.id.passwordDelete);
		loginButton = (Button) findViewById(R.id.forgetPassword);
		resetPasswordButton = (Button) findViewById(R.id.reset_password_text);
		registerButton = (Button) findViewById(R.id.register_text);
		phoneEdit = (EditText) findViewById(R.id.landing_phone_edit);
		passwordEdit = (EditText) findViewById(R.id.landing_password_edit);
		errorText = (TextView) findViewById(R.id.landing_error_text);

		clickListener = new LandingClickListener(this, LandingActivity.this);
		textWatcher = new InputWatcher(this);

		phonePrefs = getSharedPreferences("photo", MODE_PRIVATE);

		userPrefsEditor = userPrefs.edit();
		phonePrefsEditor = phonePrefs.edit();

		progressDialog=LoadingDialog.create(LandingActivity.this);
	}

	@Override
	public final void initData() {
		
		phoneClearButton.setOnClickListener(clickListener);
		passwordClearButton.setOnClickListener(clickListener);
		resetPasswordButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		phoneEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);

		phoneEdit.setText(phonePrefs.getString("photo", ""));
	}
}
