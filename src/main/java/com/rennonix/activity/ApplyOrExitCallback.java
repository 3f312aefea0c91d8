/*
 * Handles the server reply to a join-or-exit request on CicleDetailActivity, where the activity's
 * notJoined flag decides which outcome a res "0" reply stands for. Any other reply toasts the
 * server message.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.widget.Toast;

import com.rennonix.model.Result;

final class ApplyOrExitCallback implements com.rennonix.net.ResultCallback {

	final CicleDetailActivity activity;

	ApplyOrExitCallback(CicleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			if (this.activity.notJoined) {
				Toast.makeText(this.activity, "成功提交申请", Toast.LENGTH_SHORT).show();
				this.activity.applyButton.setText("已申请");
				// Removing the listener means the button cannot send a second application.
				this.activity.applyButton.setOnClickListener(null);
				this.activity.cicleDao.updateCommitCicleIsApply(1,
						this.activity.cicleId);
			} else {
				this.activity.cicleDao.changeCicleDeleteStute(this.activity.cicleId);
				// After an exit, the local circle record is changed first, then CicleMainActivity
				// is opened and this activity finished, so the detail screen does not stay on the
				// back stack.
				Intent intent = new Intent(this.activity,
						CicleMainActivity.class);
				intent.putExtra("from_home_page", 1);
				this.activity.startActivity(intent);
				this.activity.finish();
			}
			this.activity.loadingDialog.dismiss();
		} else {
			Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			this.activity.loadingDialog.dismiss();
		}
	}
}
