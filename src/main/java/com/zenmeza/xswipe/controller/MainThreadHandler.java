package com.zenmeza.xswipe.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Delivers POSManage's events on the looper of the thread that made it. */
class MainThreadHandler extends Handler {
	private final POSManage pm;

	MainThreadHandler(POSManage pm) {
		super(Looper.myLooper());
		this.pm = pm;
	}

	@Override
	public void handleMessage(Message msg) {
		pm.dispatchEvent(msg);
	}
}
