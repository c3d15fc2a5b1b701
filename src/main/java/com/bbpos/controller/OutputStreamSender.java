/*
 * Writes the whole array and flushes on every send, so bytes leave the stream at once. An
 * IOException is printed and not passed to the caller.
 */
package com.bbpos.controller;

import java.io.IOException;
import java.io.OutputStream;

final class OutputStreamSender extends SenderBase
{
	private OutputStream stream;
	
	protected OutputStreamSender(OutputStream output)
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
			stream.write(data, 0, data.length);
			stream.flush();
	    } catch (IOException e) {
	    	e.printStackTrace();
	    }
	}
}
