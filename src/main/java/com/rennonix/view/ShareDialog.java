/*
 * Lays out a dialog from dialog_share and hands the caller's single click listener to both the
 * send and cancel buttons, so that listener must tell them apart by view id. The title and URL are
 * read from shareData in show, not in the constructor, so they are set again on every show.
 */
package com.rennonix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.ShareData;

/** 分享框: 显示要分享的标题和链接, 发送和取消键交给调用者的监听 */
public class ShareDialog extends Dialog {

	private final ShareData shareData;

	public ShareDialog(Context context, ShareData shareData, View.OnClickListener clickListener) {
		super(context);
		this.shareData = shareData;
		setContentView(R.layout.dialog_share);
		findViewById(R.id.share_dialog_send).setOnClickListener(clickListener);
		findViewById(R.id.share_dialog_cancel).setOnClickListener(clickListener);
	}

	@Override
	public void show() {
		((TextView) findViewById(R.id.share_dialog_title)).setText(shareData.getTitle());
		((TextView) findViewById(R.id.share_dialog_url)).setText(shareData.getUrl());
		super.show();
	}
}
