/*
 * Polls the receiver's input stream until stopRequested is set. Whatever available reports is
 * read, logged as formatted bytes and passed to the sink. When no data is waiting, it sleeps 10
 * ms.
 */
package com.bbpos.controller;

import java.io.IOException;

/**
 * The task that checks for incoming data at regular times.
 */
final class LoggingStreamPollTask implements Runnable
{
	private LoggingStreamReceiver receiver;
	
	LoggingStreamPollTask(LoggingStreamReceiver receiver)
	{
		this.receiver = receiver;
	}
	
	@Override
	public final void run() 
	{		
		int count = 0;
		byte[] buffer = null;
		while (!receiver.stopRequested) {
			try {
				if ((count = receiver.input.available()) > 0) {
					buffer = new byte[count];
					receiver.input.read(buffer);
					receiver.log("receive data : " + ByteFormatter.formatBytes(buffer));
					receiver.sink.onData(buffer);
					
				}
				else {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (IOException e) {
				// An IOException does not end this loop; it only pauses 10 ms and then polls
				// again.
				try {
					Thread.sleep(10);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
		}
	}
}
