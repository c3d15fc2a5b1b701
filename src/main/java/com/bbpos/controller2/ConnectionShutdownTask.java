package com.bbpos.controller2;

/** Close a Bluetooth link on its own thread */
final class ConnectionShutdownTask implements Runnable {

	private BluetoothLink connection;

	ConnectionShutdownTask(BluetoothLink connection) {
		this.connection = connection;
	}

	@Override
	public final void run() {
		// shutdown is synchronized and joins the link threads, so only this thread blocks.
		connection.shutdown();
	}

}
