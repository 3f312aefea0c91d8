/*
 * Hosts the profile card fragment and can open the user guide over it, with the title buttons
 * wired in initListeners.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;

import com.rennonix.R;
import com.rennonix.fragment.ProfileobjMyWeiXiaoFragment;

/**
 * 我的微校: 个人资料卡片; 右上角去编辑资料. extra "isRelevance" 为 true 时先显示用户引导.
 */
public class MyWeiXiaoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_wei_xiao);
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment itself, so adding it again
		// would show two copies.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.my_wei_xiao_content, new ProfileobjMyWeiXiaoFragment()).commit();
		}
		// The guide opens only when the caller asks and the "isShow" flag in "guidance" is not
		// false; a missing flag counts as true, and nothing here clears it.
		if (getIntent().getBooleanExtra("isRelevance", false)
				&& getSharedPreferences("guidance", MODE_PRIVATE).getBoolean("isShow", true)) {
			startActivity(new Intent(this, GuiDanceUserActivity.class));
		}
	}

	@Override
	public void initListeners() {
		MyWeiXiaoClickListener listener = new MyWeiXiaoClickListener(this, this);
		findViewById(R.id.title_back_button).setOnClickListener(listener);
		findViewById(R.id.title_right_button).setOnClickListener(listener);
	}
}
