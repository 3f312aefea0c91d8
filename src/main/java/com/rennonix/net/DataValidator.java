/*
 * Saves a logged-in user and can clear it again. validate(String, Context) parses the JSON with
 * fastjson, rejects data that has no userid, wipes the user preferences, writes each field,
 * commits and resets UserSession.instance. validate(Context) does only the wipe and the reset.
 */
package com.rennonix.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rennonix.data.UserSession;
import com.rennonix.model.User;

/**
 * 登录成功后把用户信息存入 "user", 字符串加密, 读法见 UserSession.load.
 */
public final class DataValidator {

	private DataValidator() {
	}

	public static boolean validate(String info, Context context) {
		User user;
		try {
			// A parse failure is logged with the raw text and returns false, leaving the stored
			// data unchanged.
			user = JSON.parseObject(info, User.class);
		} catch (Exception e) {
			Log.e("DataValidator", "bad user data: " + info, e);
			return false;
		}
		if (user == null || user.getUserid() == null || user.getUserid().length() == 0) {
			return false;
		}
		// The same derived key encrypts every string field.
		String key = HashUtil.hash("user");
		SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
		// Clearing first removes a previous user's fields that this user leaves empty, because
		// putEncrypted writes nothing for those.
		editor.clear();
		putEncrypted(editor, key, "userid", user.getUserid());
		putEncrypted(editor, key, "icon", user.getIcon());
		putEncrypted(editor, key, "xing", user.getXing());
		putEncrypted(editor, key, "ming", user.getMing());
		// Int fields are written without encryption.
		editor.putInt("age", user.getAge());
		editor.putInt("verifyicon", user.getVerifyicon());
		putEncrypted(editor, key, "specality", user.getSpecality());
		editor.putInt("expvalue", user.getExpvalue());
		editor.putInt("provid", user.getProvid());
		putEncrypted(editor, key, "city", user.getCity());
		putEncrypted(editor, key, "scope", user.getScope());
		putEncrypted(editor, key, "mobile", user.getMobile());
		putEncrypted(editor, key, "resptime", user.getResptime());
		putEncrypted(editor, key, "weixiaoid", user.getWeixiaoid());
		putEncrypted(editor, key, "wechatid", user.getWechatid());
		putEncrypted(editor, key, "idCardURL", user.getIdCardURL());
		putEncrypted(editor, key, "teacherIdCardURL", user.getTeacherIdCardURL());
		putEncrypted(editor, key, "uuid", user.getUuid());
		putEncrypted(editor, key, "turl", user.getTurl());
		putEncrypted(editor, key, "huanxinPassword", user.getHuanxinPassword());
		putEncrypted(editor, key, "isBindBankCard", user.getIsBindBankCard());
		putEncrypted(editor, key, "previewUrl", user.getPreviewUrl());
		putEncrypted(editor, key, "backgroundImg", user.getBackgroundImg());
		putEncrypted(editor, key, "grade2", user.getGrade2());
		putEncrypted(editor, key, "subject2", user.getSubject2());
		editor.commit();
		// Cleared after commit, so UserSession no longer holds the object from before this login.
		UserSession.instance = null;
		return true;
	}

	/** 退出登录: 清除保存的用户信息. */
	public static void validate(Context context) {
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
		UserSession.instance = null;
	}

	private static void putEncrypted(SharedPreferences.Editor editor, String key, String name, String value) {
		// A null or empty value leaves the key absent instead of storing an encrypted empty
		// string.
		if (value != null && value.length() > 0) {
			editor.putString(name, CipherUtil.encrypt(key, value));
		}
	}
}
