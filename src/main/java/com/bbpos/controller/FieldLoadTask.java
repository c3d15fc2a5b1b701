package com.bbpos.controller;

final class FieldLoadTask implements Runnable {

	private PosLibrary listener;
	
	/**
	 * A null listener makes run throw NullPointerException.
	 */
	FieldLoadTask(PosLibrary _b) 
	{
		listener = _b;
	}

	@Override
	public final void run() 
	{
		// Only reads the listener's pos listener; nothing else is done with it
		PosListener posListener = listener.posListener;
	}


}
