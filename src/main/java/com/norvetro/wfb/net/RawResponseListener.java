package com.norvetro.wfb.net;

import com.android.volley.x;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.util.common.Logger2;

class RawResponseListener implements x<String> {
	final VolleyRequestTask request;

	RawResponseListener(VolleyRequestTask task) {
		request = task;
	}

	@Override
	public void a(String response) {
		if ((response != null) && !("".equals(response))) {
			Logger2.info("VolleyUtil" , "result = " + response);
			de.greenrobot.event.c.a().c(new TransResponse(response, request.action, true));
			request.reset();
		}
	}
}
