/*
 * Shows a title-bar screen titled "首页" with three tappable sections, all handled by one
 * ThingClickListener. It records the request code of the last activity result. When the back key
 * is pressed after a result for request 101, it sets result code 101.
 * TheHomePageActivity.onActivityResult checks for that result code, together with request code
 * 101, to clear its last sync time.
 */
package com.rennonix.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.BaseClickListener;

public class ThingActivity extends BaseActivity {
	private Button btnBack;
	private LinearLayout layoutHome;
	private TextView tvSubTitleA;
	private LinearLayout layoutTeaching;
	private TextView tvSubTitleB;
	private LinearLayout layoutExtra;
	private TextView tvTitle;
	private TextView tvTitleRight;
	ContentResolver resolver;
	private BaseClickListener clickHandler = new ThingClickListener(this, this);

	void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	@Override
	public final void initViews() {
		btnBack = (Button) findViewById(R.id.btn_common_title_back);
		layoutHome = (LinearLayout) findViewById(R.id.ll_layout_home);
		layoutTeaching = (LinearLayout) findViewById(R.id.ll_layout_teaching);
		tvSubTitleA = (TextView) findViewById(R.id.tv_sub_icon_two);
		tvSubTitleB = (TextView) findViewById(R.id.tv_sub_icon_three);
		layoutExtra = (LinearLayout) findViewById(R.id.ll_layout_extra_thing);
		tvTitle = (TextView) findViewById(R.id.tv_main_title);
		tvTitleRight = (TextView) findViewById(R.id.tv_action_right);	
		// stringA and stringB are reset to empty on each initViews call.
		resolver = getContentResolver();
		stringA = "";
		stringB = "";
	}
	@Override
	public final void setupViews() {
		// The back button is hidden, so the key handling in onKeyDown is the only way back from
		// this screen.
		btnBack.setVisibility(View.GONE);
		tvTitle.setText("首页");
		tvTitleRight.setText("教务处");
		
		tvTitle.setOnClickListener(clickHandler);
		layoutHome.setOnClickListener(clickHandler);
		layoutTeaching.setOnClickListener(clickHandler);
		layoutExtra.setOnClickListener(clickHandler);
	}
	String stringA, stringB;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Stores the request code of every result, successful or not, for onKeyDown to check.
		ThingActivity.this.lastRequestCode = requestCode;
	}
	public static void doNothing() {
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.thing_layout);
		super.onCreate(savedInstanceState);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Sets result 101 only after a result for request 101, then passes the key on so that
		 // back still closes the screen.
		 if(keyCode==KeyEvent.KEYCODE_BACK && this.lastRequestCode==101){
			 Intent intent = new Intent();    
		     setResult(101, intent);  
		 }
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	int lastRequestCode;
}
