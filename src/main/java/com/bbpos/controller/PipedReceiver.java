/*
 * start runs a PipedPollTask on its own thread. stop sets the volatile flag that the thread checks
 * before each poll.
 */
package com.bbpos.controller;

import java.io.PipedInputStream;

final class PipedReceiver extends ReceiverBase
{
	volatile boolean stopRequested = false;
	DataSink sink;
	PipedInputStream pipe;
	
	protected PipedReceiver(DataSink sink, PipedInputStream pipe)
	{
		this.sink = sink;
		this.pipe = pipe;
	}

	@Override
	protected final void start()
	{
		new Thread(new PipedPollTask(this)).start();
	}
	
	@Override
	protected final void stop()
	{
		stopRequested = true;
	}
}
