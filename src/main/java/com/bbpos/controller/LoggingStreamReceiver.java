/*
 * Each start call begins a new LoggingStreamPollTask thread on the input stream. stop only sets a
 * volatile flag, so the thread ends after its current poll.
 */
package com.bbpos.controller;

import java.io.InputStream;

class LoggingStreamReceiver extends ReceiverBase
{
	volatile boolean stopRequested = false;
	DataSink sink;
	InputStream input;
	
	static final String TAG = LoggingStreamReceiver.class.getName();
	
	protected LoggingStreamReceiver(DataSink sink, InputStream input)
	{
		this.sink = sink;
		this.input = input;
	}

	// Log hook for received data; does nothing.
	void log(String message)
	{
	}

	@Override
	protected final void start()
	{
		new Thread(new LoggingStreamPollTask(this)).start();
	}
	
	@Override
	protected final void stop()
	{
		stopRequested = true;
	}
}
