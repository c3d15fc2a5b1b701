/*
 * Polls the receiver's input stream every 10 ms until stopRequested is set. Each chunk is trimmed
 * to the bytes actually read and passed to the sink. An IOException is printed and ends the
 * thread.
 */
package com.bbpos.controller;

import java.io.IOException;

/**
 * The task that checks for incoming data at regular times.
 */
final class StreamPollTask implements Runnable
{
	private StreamReceiver receiver;
	
	StreamPollTask(StreamReceiver receiver)
	{
		this.receiver = receiver;
	}
	
	@Override
	public final void run() 
	{		
		int count = 0;
		while (!receiver.stopRequested) {
			try {
				count = receiver.input.available();
				if (count > 0) {
					byte[] buffer2 = new byte[count];
					int bytesRead = receiver.input.read(buffer2);
	
					// read can return fewer bytes than available reported. Copying into an array
					// of bytesRead keeps unread zero bytes out of the sink.
					byte[] buffer = new byte[bytesRead];
					System.arraycopy(buffer2, 0, buffer, 0, bytesRead);
	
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
				e.printStackTrace();
				break;
			}
		}
	}
}
