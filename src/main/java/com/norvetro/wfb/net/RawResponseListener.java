package com.norvetro.wfb.net;

import com.android.volley.Response;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.util.common.Logger2;

import de.greenrobot.event.EventBus;

class RawResponseListener implements Response.Listener<String> {
	final VolleyRequestTask request;

	RawResponseListener(VolleyRequestTask task) {
		request = task;
	}

	@Override
	public void onResponse(String response) {
		if ((response != null) && !("".equals(response))) {
			Logger2.info("VolleyUtil" , "result = " + response);
			EventBus.getDefault().post(new TransResponse(response, request.action, true));
			request.reset();
		} else {
			EventBus.getDefault().post(new TransResponse(response, request.action, false));
			request.reset();
		}
	}
}
