/*
 * Reads info.data from the save reply and encrypts it with a key hashed from "user". It then
 * stores the result in prefs under "field" plus fieldid.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Result;
import com.rennonix.net.CipherUtil;
import com.rennonix.net.HashUtil;
import com.rennonix.net.ResultCallback;

/**
 * 保存成功: 记下服务器保存的文字并关闭; 否则提示消息.
 */
final class TextSaveCallback implements ResultCallback {
	final MebasicTextEdit activity;

	TextSaveCallback(MebasicTextEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		activity.loadingDialog.dismiss();
		if (!"0".equals(result.getRes())) {
			activity.showToast(result.getMsg());
			return;
		}
		String data = JSON.parseObject(result.getInfo()).getString("data");
		// A missing data value is stored as an encrypted empty string. commit writes synchronously
		// before finish closes the screen.
		activity.prefs.edit().putString("field" + activity.fieldid,
				CipherUtil.encrypt(HashUtil.hash("user"), data == null ? "" : data)).commit();
		activity.finish();
	}
}
