/*
 * Stand-in for the app's HTTP API server (not the real one), used by tests and the start command.
 * Multipart uploads: parts read from a multipart/form-data body, files kept in memory and served
 * back under /upload/<name>.
 */
package com.rennonix.stub;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Text parts go into the params; each file part is stored (data key "uploads") and its param holds
 * the stored name. GET /upload/<name> returns a stored file.
 */
public class UploadStore implements HttpHandler {

	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	private final ApiServer server;

	UploadStore(ApiServer server) {
		this.server = server;
	}

	/** Reads the parts of a multipart/form-data body into params. */
	static void parse(ApiServer server, String contentType, byte[] body, Map<String, String> params) {
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int pos = text.indexOf(boundary);
		while (pos >= 0) {
			int start = text.indexOf("\r\n\r\n", pos);
			int next = text.indexOf("\r\n" + boundary, pos + boundary.length());
			if (start < 0 || next < 0 || start > next) {
				break;
			}
			String head = text.substring(pos, start);
			Matcher name = NAME.matcher(head);
			byte[] value = Arrays.copyOfRange(body, start + 4, next);
			if (name.find()) {
				params.put(name.group(1), FILENAME.matcher(head).find() ? store(server, value)
						: new String(value, StandardCharsets.UTF_8));
			}
			pos = next + 2;
		}
	}

	/** Keeps the bytes and returns their name under /upload/. */
	static String store(ApiServer server, byte[] bytes) {
		synchronized (server) {
			JSONObject uploads = uploads(server);
			String name = "f" + (uploads.size() + 1);
			uploads.put(name, bytes);
			return name;
		}
	}

	private static JSONObject uploads(ApiServer server) {
		JSONObject uploads = server.data().getJSONObject("uploads");
		if (uploads == null) {
			uploads = new JSONObject();
			server.data().put("uploads", uploads);
		}
		return uploads;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] bytes;
			synchronized (server) {
				bytes = (byte[]) uploads(server).get(path.substring(path.lastIndexOf('/') + 1));
			}
			if (bytes == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream os = exchange.getResponseBody();
			os.write(bytes);
			os.close();
		} finally {
			exchange.close();
		}
	}
}
