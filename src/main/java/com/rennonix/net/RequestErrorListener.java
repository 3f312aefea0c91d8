/*
 * Logs Volley failures under the HttpRequest tag; the request's callback is not told.
 */
package com.rennonix.net;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RequestErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("HttpRequest", "request failed: " + error);
	}
}
