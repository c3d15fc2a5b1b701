package com.zenmeza.xswipe.controller;

/** Turns AudioController's events into POSManage events. */
class ManageEvent implements Event {
	private final POSManage pm;

	ManageEvent(POSManage pm) {
		this.pm = pm;
	}

	@Override
	public void onPlugin() {
		pm.setEvent(POSManage.Plugin, null);
	}

	@Override
	public void onPlugout() {
		pm.setEvent(POSManage.Plugout, null);
	}

	@Override
	public void onStartAdapte() {
		pm.setEvent(POSManage.STARTADAPTE, null);
	}

	@Override
	public void onAdapteFinsh(boolean success) {
		pm.setEvent(POSManage.ADAPTEFINSH, success);
	}
}
