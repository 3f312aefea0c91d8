/*
 * Volley POST that carries a parameter map encoded as UTF-8. When apiBase is set, the URL's scheme
 * and host are replaced by it.
 */
package com.rennonix.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * 表单 POST 请求. 地址的主机换成设置里的接口地址(apiBase), 路径不变.
 */
public class PostStringRequest extends StringRequest {

	/**
	 * Static, so it applies to every request built after it is set. A null or empty value keeps
	 * the given URL.
	 */
	public static String apiBase;

	private final Map<String, String> params;

	public PostStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
			Map<String, String> params) {
		super(Method.POST, toApiBase(url), listener, errorListener);
		this.params = params;
	}

	public static String toApiBase(String url) {
		if (apiBase == null || apiBase.length() == 0) {
			return url;
		}
		int schemeEnd = url.indexOf("://");
		int pathStart = schemeEnd < 0 ? -1 : url.indexOf('/', schemeEnd + 3);
		return apiBase + (pathStart < 0 ? "" : url.substring(pathStart));
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected String getParamsEncoding() {
		return "UTF-8";
	}
}
