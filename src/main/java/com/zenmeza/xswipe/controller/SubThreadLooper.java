package com.zenmeza.xswipe.controller;

import android.os.Looper;

/**
 * The thread that delivers POSManage's events when it was made on a thread without a looper.
 * start() returns once the handler is set; interrupt() ends the loop.
 */
class SubThreadLooper extends Thread {
	private final POSManage pm;
	private Looper looper;

	SubThreadLooper(POSManage pm) {
		this.pm = pm;
	}

	@Override
	public void run() {
		Looper.prepare();
		synchronized (this) {
			looper = Looper.myLooper();
			pm.MainThreadLooper();
			notifyAll();
		}
		Looper.loop();
	}

	@Override
	public synchronized void start() {
		super.start();
		while (looper == null) {
			try {
				wait();
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	public void interrupt() {
		if (looper != null)
			looper.quit();
		super.interrupt();
	}
}
