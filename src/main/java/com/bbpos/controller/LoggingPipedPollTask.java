package com.bbpos.controller;

import java.io.IOException;

/**
 * The task that checks for incoming data at regular times.
 */
final class LoggingPipedPollTask implements Runnable
{
	private LoggingPipedReceiver receiver;
	
	LoggingPipedPollTask(LoggingPipedReceiver receiver)
	{
		this.receiver = receiver;
	}
	
	@Override
	public final void run() 
	{		
		int count = 0;
		byte[] buffer = null;
		// An IOException ends the thread, since a broken or closed pipe does not recover; every
		// other exception is caught inside the loop, so a failing sink does not end the thread.
		while (!receiver.stopRequested) {
			try {
				
				if ((count = receiver.pipe.available()) > 0) {
					buffer = new byte[count];
					receiver.pipe.read(buffer);
					receiver.log("Receive data : " + HexUtil.bytesToHex(buffer));
					receiver.sink.onData(buffer);
					
				}
				else {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						// An interrupt is logged and polling continues; it does not stop the
						// thread.
						receiver.log("Receive data exception : " + e.getMessage());
					}
				}
			} catch (IOException e) {
				receiver.log("Receive data IO exception : " + e.getMessage());
				break;
			}catch (Exception e) {
				receiver.log("Receive data exception : " + e.getMessage());
			}
		}
	}
}
