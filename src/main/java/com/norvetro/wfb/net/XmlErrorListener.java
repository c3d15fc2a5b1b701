package com.norvetro.wfb.net;

import com.android.volley.ac;
import com.android.volley.w;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.util.common.Logger2;

class XmlErrorListener implements w {
	final VolleyRequestTask request;

	XmlErrorListener(VolleyRequestTask task) {
		this.request = task;
	}

	@Override
	public void a(ac error) {
		String msg = "网络异常，请稍后再试";
		Logger2.error("VolleyUtil", "ErrorListener = " + error.toString());
		de.greenrobot.event.c.a().c(new TransResponse(msg, this.request.action, false));
		this.request.reset();
	}
}
