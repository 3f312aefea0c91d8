/*
 * Shows the loading-dialog layout, and when started with the boolean extra "exit" set to true it
 * finishes itself during initViews; initData does nothing.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.rennonix.R;

public class LoadingDialogActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.activity_loading_dialog);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final void initViews() {
		
		Intent intent=getIntent();
		boolean b=intent.getBooleanExtra("exit", false);
		if(b)
		{
			Log.i("LoadingDialogActivity", "死亡");
			finish();
		}
	}

	@Override
	public final void initData() {
		
	}

}
