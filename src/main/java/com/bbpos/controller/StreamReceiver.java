package com.bbpos.controller;

import java.io.InputStream;

/**
 * Each start call starts a new polling thread. stop only sets a flag, so the thread ends after
 * its current poll.
 */
final class StreamReceiver extends ReceiverBase
{
	volatile boolean stopRequested = false;
	DataSink sink;
	InputStream input;
	
	protected StreamReceiver(DataSink sink, InputStream input)
	{
		this.sink = sink;
		this.input = input;
	}

	@Override
	protected final void start()
	{
		new Thread(new StreamPollTask(this)).start();
	}
	
	@Override
	protected final void stop()
	{
		stopRequested = true;
	}
}
