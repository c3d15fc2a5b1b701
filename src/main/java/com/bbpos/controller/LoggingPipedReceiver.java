/*
 * Starts a LoggingPipedPollTask thread that reads the pipe and hands each chunk to sink, passing
 * messages to log. stop only sets stopRequested, which that thread checks before each poll.
 */
package com.bbpos.controller;

import java.io.PipedInputStream;

public final class LoggingPipedReceiver extends ReceiverBase
{
	volatile boolean stopRequested = false;
	DataSink sink;
	PipedInputStream pipe;
	
	static final String TAG = LoggingStreamReceiver.class.getName();
	
	protected LoggingPipedReceiver(DataSink sink, PipedInputStream pipe)
	{
		this.sink = sink;
		this.pipe = pipe;
	}

	// Log hook for received data and errors; does nothing.
	void log(String message)
	{
	}

	@Override
	protected final void start()
	{
		new Thread(new LoggingPipedPollTask(this)).start();
	}
	
	@Override
	protected final void stop()
	{
		stopRequested = true;
	}
}
