package com.norvetro.wfb.net;

import com.android.volley.ac;
import com.android.volley.w;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.util.common.Logger2;

class RawErrorListener implements w {
	final VolleyRequestTask request;

	RawErrorListener(VolleyRequestTask task) {
		request = task;
	}

	@Override
	public void a(ac error) {
		Logger2.info("VolleyUtil", "errorMsg = " + error.toString());
		de.greenrobot.event.c.a().c(new TransResponse("", request.action, false));
		request.reset();
	}
}
