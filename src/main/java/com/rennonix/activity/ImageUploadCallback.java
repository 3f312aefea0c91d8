package com.rennonix.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Result;

final class ImageUploadCallback extends com.loopj.android.http.g {
	ImageUploadCallback(final ClassTableDetailEditActivity classtabledetaileditactivity) {
		super();
		activity = classtabledetaileditactivity;
	}

	@Override
	public final void a(Throwable throwable) {
		throwable.printStackTrace();
	}

	@Override
	public final void a(byte abyte0[]) {
		try {
			String s = new String(abyte0);
			// Only res "0" sends 19. Other results and parse errors are just printed, so no toast
			// appears.
			if (JSON.parseObject(s, Result.class).getRes().equals("0")) {
				Message message = Message.obtain();
				message.what = 19;
				activity.handler.sendMessage(message);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	final ClassTableDetailEditActivity activity;
}
