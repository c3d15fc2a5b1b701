package com.norvetro.wfb.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class XmlPostRequest extends StringRequest {
	final VolleyRequestTask request;

	XmlPostRequest(VolleyRequestTask task, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
		super(method, url, responseListener, errorListener);
		this.request = task;
	}

	// 请求头
	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("CONTENT-TYPE", "application/x-www-form-urlencoded;charset=utf-8");
		return map;
	}

	// 表单参数
	@Override
	protected Map<String, String> getParams() {
		Map<String, String> requestMap = new HashMap<String, String>();
		if (("addRnImage".equals(this.request.action)) || ("addHeadImage".equals(this.request.action))) {
			requestMap.put("requestParamImage", this.request.requestXml);
		} else {
			requestMap.put("requestParam", this.request.requestXml);
		}
		return requestMap;
	}
}
