/*
 * Stand-in for com.umeng.analytics.MobclickAgent of the Umeng analytics SDK, which no package
 * registry serves. This is a stand-in, not the original SDK: it sends nothing and keeps no state.
 */
package com.umeng.analytics;

public class MobclickAgent {

	private MobclickAgent() {
	}

	/**
	 * Marks the start of a page view. The stand-in does nothing.
	 */
	public static void onPageStart(String pageName) {
	}

	/**
	 * Marks the end of a page view. The stand-in does nothing.
	 */
	public static void onPageEnd(String pageName) {
	}
}
