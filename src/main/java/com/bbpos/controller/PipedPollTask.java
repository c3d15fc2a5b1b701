/*
 * Polls the pipe every 10 ms until stopRequested is set, passing each chunk to the sink. An
 * IOException is printed and ends the thread.
 */
package com.bbpos.controller;

import java.io.IOException;

/**
 * The task that checks for incoming data at regular times.
 */
final class PipedPollTask implements Runnable
{
	private PipedReceiver receiver;
	
	PipedPollTask(PipedReceiver receiver)
	{
		this.receiver = receiver;
	}
	
	@Override
	public final void run() 
	{		
		int count = 0;
		while (!receiver.stopRequested) {
			try {
				
				// The buffer is sized from available, so each chunk holds exactly the bytes
				// waiting at that moment.
				if ((count = receiver.pipe.available()) > 0) {
					byte[] buffer = new byte[count];
					receiver.pipe.read(buffer);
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
