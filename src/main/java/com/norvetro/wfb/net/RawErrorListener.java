package com.norvetro.wfb.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.util.common.Logger2;

import de.greenrobot.event.EventBus;

class RawErrorListener implements Response.ErrorListener {
	final VolleyRequestTask request;

	RawErrorListener(VolleyRequestTask task) {
		request = task;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger2.info("VolleyUtil", "errorMsg = " + error.toString());
		EventBus.getDefault().post(new TransResponse("", request.action, false));
		request.reset();
	}
}
