/*
 * Receives the parsed Result of a successful HttpRequest reply.
 */
package com.rennonix.net;

import com.rennonix.model.Result;

public interface ResultCallback {
	void onResult(Result result);
}
