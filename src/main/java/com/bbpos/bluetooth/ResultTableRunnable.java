package com.bbpos.bluetooth;

import java.util.Hashtable;

/** Calls onResultTable on the listener */
final class ResultTableRunnable implements Runnable {

	private final ResultType source;
	private final Hashtable table;

	ResultTableRunnable(WisePadController owner, ResultType source, Hashtable table) {
		this.source = source;
		this.table = table;
	}

	@Override
	public final void run() {
		WisePadController.listener.onResultTable(source, table);
	}

}
