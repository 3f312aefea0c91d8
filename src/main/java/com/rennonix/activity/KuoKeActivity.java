/*
 * Two-tab screen whose TextView tabs drive a ViewPager of two KuoKeFragment pages, with the
 * argument "kuokePage" set to 0 and 1. The title, the action button and both tabs share one click
 * listener. selectTab keeps the tab styling and the pager in step, and refresh, from Refreshable,
 * jumps to the second tab. initListeners builds the tab list, the fragments and the adapter, so
 * selectTab and refresh work only after it.
 */
package com.rennonix.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.fragment.KuoKeFragment;
import com.rennonix.fragment.Refreshable;
import com.rennonix.listener.BaseClickListener;

import java.util.ArrayList;
import java.util.List;

public class KuoKeActivity extends BaseActivity implements Refreshable {
    private TextView titleText;
    private Button actionButton;
    private TextView tabOne;
    private TextView tabTwo;
    /**
     * Index order matches pager positions: 0 is tabOne, 1 is tabTwo.
     */
    private List<TextView> tabViews;
    ViewPager viewPager;
    List<KuoKeFragment> fragments;
    private KuoKePagerAdapter pagerAdapter;

    private BaseClickListener clickListener = new KuoKeClickListener(KuoKeActivity.this, this);

    @Override
    public final void initViews() {
        titleText = (TextView) findViewById(R.id.kuoke_title_text);
        actionButton = (Button) findViewById(R.id.kuoke_title_action_btn);
        tabOne = (TextView) findViewById(R.id.kuoke_tab_btn_one);
        tabTwo = (TextView) findViewById(R.id.kuoke_tab_btn_two);
        viewPager = (ViewPager) findViewById(R.id.vp_contact);
    }

    @SuppressLint("ResourceAsColor")
    public final void selectTab(int position) {
        if ((position >= tabViews.size()) || (position < 0)) {
            return;
        }
        for (int i = 0; i < tabViews.size(); i++) {
            if (position == i) {
                tabViews.get(position).setBackgroundResource(R.drawable.tab_course_bg);
                tabViews.get(position).setTextColor(getResources().getColor(R.color.tab_text_selected));
            } else {
                tabViews.get(i).setBackgroundColor(Color.TRANSPARENT);
                tabViews.get(i).setTextColor(getResources().getColor(R.color.tab_text_bg));
            }
        }
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public final void initListeners() {
        titleText.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        tabOne.setOnClickListener(clickListener);
        tabTwo.setOnClickListener(clickListener);
        tabViews = new ArrayList<TextView>();
        tabViews.add(tabOne);
        tabViews.add(tabTwo);

        // Built before the adapter is attached; the loop count of two matches the two tabs.
        fragments = new ArrayList<KuoKeFragment>();
        for (int i = 0; i < 2; i++) {
            KuoKeFragment fragment = new KuoKeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("kuokePage", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new KuoKePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new EdgeEffectResetListener(
                KuoKeActivity.this));

        // Starts on the first tab so its styling matches the pager's initial page.
        selectTab(0);

    }

    @Override
    public final void refresh() {
        // Always switches to the second tab (index 1), whatever page is showing.
        selectTab(1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.setContentView(R.layout.activity_kuoke);
        super.onCreate(savedInstanceState);

    }

}
