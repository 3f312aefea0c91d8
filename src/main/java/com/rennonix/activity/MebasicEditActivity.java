/*
 * Edits the user's basic profile. Text fields go through submitField to the field-save task, and
 * images go through uploadPhoto to the upload task; each reply goes to its own callback.
 * applyField then shows the saved value and writes it, encrypted, to the "user" preferences, which
 * onResume reads back into the six field labels. Field ids tie the parts together: 1 is the
 * avatar, 2 gender, 3 to 8 the text fields, 9 and 10 the two ID photos, and 11 the city.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.db.CityRepository;
import com.rennonix.model.City;
import com.rennonix.model.User;
import com.rennonix.net.CipherUtil;
import com.rennonix.net.HashUtil;
import com.rennonix.net.HttpRequest;
import com.rennonix.net.PostStringRequest;
import com.rennonix.view.CityPicker;
import com.rennonix.view.FieldDialog;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.PhotoPicker;

import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * 编辑基本资料: 头像, 性别, 城市, 各项资料, 客服开关, 证件照.
 */
public class MebasicEditActivity extends BaseActivity {

	/**
	 * Endpoint for saving a single profile field.
	 */
	static final String FIELD_URL = "http://h5.app.example/index.php/App/RequestInterface/send/taskid/TN002";
	/**
	 * Endpoint for image uploads; it is passed through PostStringRequest.toApiBase before posting.
	 */
	static final String UPLOAD_URL = "http://h5.app.example/index.php/App/RequestInterface/send/taskid/TN003";

	PhotoPicker photoPicker;
	FieldDialog fieldDialogA;
	FieldDialog fieldDialogB;
	FieldDialog fieldDialogC;
	CityPicker cityPicker;
	/**
	 * Zero-based province index, one less than the stored province id.
	 */
	int provinceIndex;
	String cityName;
	boolean sendingFlag;
	ImageView toggleIcon;
	User currentUser;
	HashMap<String, String> requestParams;
	/**
	 * Gender code: 1 for man, 2 for woman.
	 */
	int genderValue;
	LoadingDialog loadingDialog;
	SharedPreferences.Editor prefsEditor;
	ImageView idCardView;
	ImageView teacherIdCardView;
	/**
	 * The avatar view, which also receives the loaded avatar image.
	 */
	View fieldTarget;
	String respTime;
	TextView respTimeText;
	private SharedPreferences prefs;
	private ProgressBar avatarProgress;
	private RadioGroup genderGroup;
	private TextView cityText;
	/** 资料 3-8 的显示控件, 下标为 fieldid - 3. */
	private TextView[] fieldTexts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mebasic_edit);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		currentUser = UserSession.load(this).user;
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		// One editor serves the whole screen; putSession writes to it, and applyField commits it.
		prefsEditor = prefs.edit();
		loadingDialog = LoadingDialog.create(this);
		photoPicker = new PhotoPicker(this);
		fieldDialogA = new FieldDialog(this, new SaveField3Callback(this));
		fieldDialogB = new FieldDialog(this, new SaveField4Callback(this));
		fieldDialogC = new FieldDialog(this, new SaveField5Callback(this));
		cityPicker = new CityPicker(this, new SaveCityCallback(this));
		fieldTarget = findViewById(R.id.edit_avatar);
		avatarProgress = (ProgressBar) findViewById(R.id.edit_avatar_progress);
		genderGroup = (RadioGroup) findViewById(R.id.edit_gender);
		cityText = (TextView) findViewById(R.id.edit_city_text);
		toggleIcon = (ImageView) findViewById(R.id.ivToggle);
		respTimeText = (TextView) findViewById(R.id.edit_resp_time);
		idCardView = (ImageView) findViewById(R.id.edit_id_card);
		teacherIdCardView = (ImageView) findViewById(R.id.edit_teacher_id_card);
		fieldTexts = new TextView[] { (TextView) findViewById(R.id.edit_field3),
				(TextView) findViewById(R.id.edit_field4), (TextView) findViewById(R.id.edit_field5),
				(TextView) findViewById(R.id.rlSelfIntro), (TextView) findViewById(R.id.rlBestStyle),
				(TextView) findViewById(R.id.rlGraduatedFrom) };
	}

	@Override
	public void initListeners() {
		EditClickListener listener = new EditClickListener(this, this);
		int[] ids = { R.id.title_back_button, R.id.title_right_button, R.id.edit_avatar, R.id.edit_field3,
				R.id.edit_field4, R.id.edit_field5, R.id.area, R.id.rlSelfIntro, R.id.rlBestStyle,
				R.id.rlGraduatedFrom, R.id.llKeFu, R.id.ivToggle, R.id.edit_id_card, R.id.edit_teacher_id_card };
		for (int id : ids) {
			findViewById(id).setOnClickListener(listener);
		}
		genderValue = currentUser.getSex();
		// Only 1 or 2 preselects a radio button; any other value leaves both unchecked.
		if (genderValue == 1 || genderValue == 2) {
			genderGroup.check(genderValue == 1 ? R.id.rbMan : R.id.rbWoman);
		}
		genderGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));
		// Example: provid 5 gives index 4, while provid 1 or 0 gives index 0.
		provinceIndex = currentUser.getProvid() > 1 ? currentUser.getProvid() - 1 : 0;
		cityName = currentUser.getCity() == null ? "" : currentUser.getCity();
		cityText.setText(cityName);
		respTimeText.setText(currentUser.getResptime());
		// The customer-service toggle always starts in the closed image, whatever was stored
		// before.
		toggleIcon.setImageResource(R.drawable.toggle_closed);
		// The avatar is loaded only when the icon URL is not empty.
		applyFieldValue(currentUser.getIcon(), fieldTarget, 1);
		refreshIdCardView();
		refreshTeacherIdCardView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (int i = 0; i < fieldTexts.length; i++) {
			// Refreshed on every resume, so index 0 shows the decrypted "field3" value and index 5
			// shows "field8".
			fieldTexts[i].setText(sessionValue(prefs, "field" + (i + 3)));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			// Request code 121 uploads the avatar (1), 129 the ID photo (9), and any other code
			// the teacher ID photo (10).
			uploadPhoto(data.getData(), requestCode == 121 ? 1 : requestCode == 129 ? 9 : 10);
		}
	}

	/** 上传图片, 结果交给 ProfileUploadHandler. */
	void uploadPhoto(Uri uri, int fieldType) {
		RequestParams params = new RequestParams();
		params.put("userid", currentUser.getUserid());
		params.put("uuid", currentUser.getUuid());
		params.put("fieldid", fieldType + "");
		try {
			// If the stream cannot be opened, the method returns before the dialog is shown, so
			// nothing is uploaded.
			params.put("file", getContentResolver().openInputStream(uri), "photo", getContentResolver().getType(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		loadingDialog.show();
		// Only the avatar shows the progress bar; hideProgress hides it again.
		if (fieldType == 1) {
			avatarProgress.setVisibility(View.VISIBLE);
		}
		new AsyncHttpClient().post(this, PostStringRequest.toApiBase(UPLOAD_URL), params,
				new ProfileUploadHandler(this, fieldType));
	}

	/**
	 * Adds the credentials to the caller's map, and SaveResultCallback receives the field id so it
	 * knows which field to apply.
	 */
	void submitField(HashMap<String, String> params, int fieldid) {
		params.put("userid", currentUser.getUserid());
		params.put("uuid", currentUser.getUuid());
		loadingDialog.show();
		HttpRequest.post(this, FIELD_URL, params, new SaveResultCallback(this, fieldid));
	}

	/** 保存成功后显示并记下返回的值; 被拒时 info 为空, 不变. */
	void applyField(String info, int type) {
		// An empty info ends here, so nothing is committed and the labels keep their old values.
		if (info == null || info.length() == 0) {
			return;
		}
		// The saved value is read from the "data" key of info.
		String data = JSON.parseObject(info).getString("data");
		if (type == 2) {
			// For gender, data must be a numeric string; only the in-memory user changes, and
			// nothing is written to preferences.
			currentUser.setSex(Integer.parseInt(data));
		} else if (type == 11) {
			// For the city, data is a city id; the stored "city" entry keeps that id, while the
			// label and the user object get its name.
			City city = CityRepository.findById(this, Integer.parseInt(data));
			cityName = city.getName();
			provinceIndex = city.getProvinceId() - 1;
			currentUser.setCity(cityName);
			currentUser.setProvid(city.getProvinceId());
			cityText.setText(cityName);
			putSession("city", data);
			prefsEditor.putInt("provid", city.getProvinceId());
		} else {
			// Valid for types 3 to 8; type 5, for example, updates fieldTexts[2] and the "field5"
			// entry.
			fieldTexts[type - 3].setText(data);
			putSession("field" + type, data);
		}
		// A single commit covers whatever the branch above wrote.
		prefsEditor.commit();
	}

	void applyFieldValue(String url, View target, int type) {
		if (url != null && url.length() > 0) {
			// AvatarLoadListener gets the type and the target view, so it can put the image in the
			// right place.
			ImageLoader.getInstance().loadImage(url, new AvatarLoadListener(this, type, target));
		}
	}

	void refreshIdCardView() {
		applyFieldValue(currentUser.getIdCardURL(), idCardView, 9);
	}

	void refreshTeacherIdCardView() {
		applyFieldValue(currentUser.getTeacherIdCardURL(), teacherIdCardView, 10);
	}

	void hideProgress() {
		avatarProgress.setVisibility(View.GONE);
	}

	private void putSession(String key, String value) {
		// Each value is encrypted with a key taken from HashUtil.hash("user"); sessionValue must
		// use the same key to read it back.
		prefsEditor.putString(key, CipherUtil.encrypt(HashUtil.hash("user"), value));
	}

	/** 会话("user")里加密保存的值. */
	static String sessionValue(SharedPreferences prefs, String key) {
		// A missing key passes an empty string to decrypt.
		return CipherUtil.decrypt(HashUtil.hash("user"), prefs.getString(key, ""));
	}
}
