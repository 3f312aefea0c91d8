/*
 * Main menu screen, with the title bar's back, home and action controls hidden over nine tappable
 * sections that all share one click listener. On creation it may open the GuidanceWeiXiao guide
 * once, based on flags kept in the "guidance" preferences. It then loads the user's session and
 * starts a ChatLoader with the shared version data. Each time it starts, it checks the static
 * AppConstants.initialized flag. When the flag is set, it opens MyWeiXiaoActivity with
 * "isRelevance" true and clears the flag.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.AppConstants;
import com.rennonix.data.UserSession;
import com.rennonix.listener.BaseClickListener;
import com.rennonix.model.User;
import com.rennonix.net.ChatLoader;
import com.rennonix.net.HashUtil;

public class HomepageActivity extends BaseActivity {

    private TextView titleText;
    private LinearLayout layoutMyWeiXiao;
    private LinearLayout layoutClassTable;
    private LinearLayout layoutOrder;
    private LinearLayout layoutMoney;
    private LinearLayout layoutConcern;
    private LinearLayout layoutAffirm;
    private LinearLayout layoutSettings;
    private LinearLayout layoutNavigation;
    private RelativeLayout layoutQucu;

    /**
     * Set only in initViews, to this activity. onCreate hands it to ChatLoader, so it holds null
     * unless initViews has run by then.
     */
    private FragmentActivity activity;

    private BaseClickListener clickListener = new HomepageClickListener(HomepageActivity.this, this);

    /**
     * Package-level helper that starts the given activity class from the homepage with an explicit
     * intent and no extras.
     */
    static void openPage(HomepageActivity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    @Override
    public final void initViews() {
        activity = this;
        titleText = (TextView) findViewById(R.id.title_text);
        // The three title-bar controls are fetched only to hide them and are not kept in fields.
        Button backbutton = (Button) findViewById(R.id.back_button);
        Button homebutton = (Button) findViewById(R.id.homepage_button);
        TextView actionBtn = (TextView) findViewById(R.id.title_action_btn);
        backbutton.setVisibility(View.GONE);
        homebutton.setVisibility(View.GONE);
        actionBtn.setVisibility(View.GONE);
        layoutMyWeiXiao = (LinearLayout) findViewById(R.id.layout_gongzuo);
        layoutClassTable = (LinearLayout) findViewById(R.id.layout_shehui);
        layoutOrder = (LinearLayout) findViewById(R.id.layout_renwu);
        layoutMoney = (LinearLayout) findViewById(R.id.layout_qunguanli);
        layoutConcern = (LinearLayout) findViewById(R.id.layout_tiaojian);
        layoutAffirm = (LinearLayout) findViewById(R.id.layout_minganci);
        layoutSettings = (LinearLayout) findViewById(R.id.layout_duanxin);
        layoutNavigation = (LinearLayout) findViewById(R.id.layout_daohang);
        layoutQucu = (RelativeLayout) findViewById(R.id.layout_qucu);

    }

    @Override
    public final void initListeners() {
        titleText.setText("微校");

        // All nine sections, including the RelativeLayout, register the same listener instance.
        layoutSettings.setOnClickListener(clickListener);
        layoutConcern.setOnClickListener(clickListener);
        layoutAffirm.setOnClickListener(clickListener);
        layoutMoney.setOnClickListener(clickListener);
        layoutMyWeiXiao.setOnClickListener(clickListener);
        layoutOrder.setOnClickListener(clickListener);
        layoutNavigation.setOnClickListener(clickListener);
        layoutClassTable.setOnClickListener(clickListener);
        layoutQucu.setOnClickListener(clickListener);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.setContentView(R.layout.activity_wei_xiao);
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("guidance",
                HomepageActivity.MODE_PRIVATE);
        // Both flags default to true when absent. On a fresh install this gives true && true, so
        // homeIsShow is written false and the guide opens. Later launches read false and skip it.
        boolean isShow = sharedPreferences.getBoolean("isShow", true);
        boolean homeIsShow = sharedPreferences.getBoolean("homeIsShow", true);
        if (isShow && homeIsShow) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("homeIsShow", false);
            // commit writes synchronously, so the flag is stored before the guide activity starts.
            editor.commit();
            Intent intent = new Intent(HomepageActivity.this,
                    GuidanceWeiXiao.class);
            startActivity(intent);
        }

        User user = UserSession.load(HomepageActivity.this).user;

        String huanxinPassword = user.getHuanxinPassword();
        String mobile = HashUtil.hash(user.getMobile());
        ChatLoader chatLoader = new ChatLoader(activity);
        chatLoader.load(AppConstants.versions);
    }

    @Override
    protected void onStart() {

        super.onStart();
        if (AppConstants.initialized) {
            Intent intent = new Intent(HomepageActivity.this, MyWeiXiaoActivity.class);
            intent.putExtra("isRelevance", true);
            startActivity(intent);
            // onStart runs on every return to this screen, so clearing the flag keeps
            // MyWeiXiaoActivity from reopening each time.
            AppConstants.initialized = false;
        }
    }


}
