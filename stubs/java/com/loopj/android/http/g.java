/*
 * Stand-in for the obfuscated class "com.loopj.android.http.g" that shipped with the app's own
 * build of android-async-http; the published android-async-http 1.4.9 has no such class. This is
 * a stand-in, not the original class.
 */
package com.loopj.android.http;

import cz.msebera.android.httpclient.Header;

/**
 * A response handler that reduces the 1.4.9 callbacks to two: {@link #a(byte[])} with the
 * response body on success and {@link #a(Throwable)} with the error on failure.
 */
public abstract class g extends AsyncHttpResponseHandler {

	public g() {
		super();
	}

	/**
	 * Hands the response body (which may be null) on to {@link #a(byte[])}.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		a(responseBody);
	}

	/**
	 * Hands the error on to {@link #a(Throwable)}; status code, headers and body are dropped.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		a(error);
	}

	/**
	 * Called with the response body of a successful request. Does nothing unless overridden.
	 */
	public void a(byte[] responseBody) {
	}

	/**
	 * Called with the error of a failed request. Does nothing unless overridden.
	 */
	public void a(Throwable error) {
	}
}
