package com.norvetro.wfb.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.util.common.Logger2;

import de.greenrobot.event.EventBus;

class XmlErrorListener implements Response.ErrorListener {
	final VolleyRequestTask request;

	XmlErrorListener(VolleyRequestTask task) {
		this.request = task;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		String msg = "网络异常，请稍后再试";
		Logger2.error("VolleyUtil", "ErrorListener = " + error.toString());
		EventBus.getDefault().post(new TransResponse(msg, this.request.action, false));
		this.request.reset();
	}
}
