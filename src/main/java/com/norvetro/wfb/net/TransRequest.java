/*
 * Volley string request that posts a transaction as a URL-encoded form and returns the reply body
 * as text. The body is one field, reqStr, holding the owner VolleyRequestTask's jsonBody, so
 * jsonBody must be set before Volley builds the body.
 */
package com.norvetro.wfb.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

class TransRequest extends StringRequest {
	final VolleyRequestTask owner;
	TransRequest(VolleyRequestTask owner, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.owner = owner;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		byte[] arrayOfByte = response.data;
		try {
			// The body is decoded as UTF-8 whatever charset the response headers give; UTF-8 is
			// always supported, so the empty-string fallback does not run in practice.
			parsed = new String(arrayOfByte, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			parsed = "";
		}

		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("CONTENT-TYPE",
				"application/x-www-form-urlencoded;charset=utf-8");
		return map;
	}

	@Override
	protected Map<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("reqStr", owner.jsonBody.toString());
		return params;
	}

	@Override
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded;charset=utf-8";
	}
}
