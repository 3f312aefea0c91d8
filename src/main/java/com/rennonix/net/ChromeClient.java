/*
 * WebChromeClient subclass that keeps the WebCallback passed to its constructor.
 */
package com.rennonix.net;

import android.webkit.WebChromeClient;

public class ChromeClient extends WebChromeClient {

	private WebCallback callback;

	public ChromeClient(WebCallback callback) {
		this.callback = callback;
	}
}
