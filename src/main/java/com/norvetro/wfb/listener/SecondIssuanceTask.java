package com.norvetro.wfb.listener;

import com.norvetro.wfb.globals.SessionState;

class SecondIssuanceTask implements Runnable {
	final SposListener listener;

	SecondIssuanceTask(SposListener sposListener) {
		this.listener = sposListener;
	}

	@Override
	public void run() {
		SessionState.cswiper.secondIssuance("00", null);
	}
}
