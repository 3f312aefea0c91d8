/*
 * Wraps a type and a text into a nested JSON object string, and returns null if org.json rejects a
 * value.
 */
package com.rennonix.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息体: {"type":"<type>","data":{"text":"<text>"}}.
 */
public final class MessageCrypto {

	public static String encode(String type, String text) {
		try {
			return new JSONObject().put("type", type).put("data", new JSONObject().put("text", text)).toString();
		} catch (JSONException e) {
			return null;
		}
	}
}
