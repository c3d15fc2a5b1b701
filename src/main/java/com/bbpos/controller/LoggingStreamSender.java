/*
 * Writes each command to the output stream as given, without flushing. An IOException is printed
 * and dropped, and the sink argument is not kept.
 */
package com.bbpos.controller;

import java.io.IOException;
import java.io.OutputStream;

class LoggingStreamSender extends SenderBase
{
	private OutputStream stream;
	
	static final String TAG = LoggingStreamSender.class.getName();
	
	protected LoggingStreamSender(DataSink sink, OutputStream output)
	{
		stream = output;
	}
	
	@Override
	protected final void open()
	{
		
	}
	
	@Override
	protected final void send(byte[] data)
	{	
		try {
			stream.write(data);
	    } catch (IOException e) {
	    	e.printStackTrace();
	    }
	}
}
