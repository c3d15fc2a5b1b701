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
		// Only reads the listener's fast-take listener; nothing else is done with it
		FastTakeClickListener fastTakeClickListener = listener.fastTakeClickListener;
	}


}
