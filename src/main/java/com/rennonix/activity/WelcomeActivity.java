/*
 * Shows a one-page welcome pager on the first launch and goes straight to LandingActivity on later
 * ones. The choice is driven by the welcomeIsShow flag in the guidance preferences.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.rennonix.R;
import com.rennonix.fragment.WelcomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页: 第一次启动时显示, 最后一页的开始按钮进入登录页; 之后启动直接进入登录页.
 */
public class WelcomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_welcome);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		SharedPreferences guide = getSharedPreferences("guidance", MODE_PRIVATE);
		// The flag defaults to true, so a fresh install shows the pager. It is cleared with commit
		// before the pager is built, so even if the user leaves early, the next launch skips it.
		if (!guide.getBoolean("welcomeIsShow", true)) {
			startActivity(new Intent(this, LandingActivity.class));
			finish();
			return;
		}
		guide.edit().putBoolean("welcomeIsShow", false).commit();
		WelcomeFragment last = new WelcomeFragment();
		last.setImageRes(R.drawable.welcome_4);
		List<Fragment> pages = new ArrayList<Fragment>();
		pages.add(last);
		((ViewPager) findViewById(R.id.welcome_pager)).setAdapter(new MoneyPagerAdapter(getSupportFragmentManager(), pages));
	}
}
