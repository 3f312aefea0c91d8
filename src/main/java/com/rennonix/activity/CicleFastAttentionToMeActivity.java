package com.rennonix.activity;

/**
 * 快速关注我的界面.
 */
public class CicleFastAttentionToMeActivity extends BaseActivity {
}
