package com.bbpos.controller;

final class FieldLoadTask implements Runnable {

	private GoBackClickListener listener;
	
	/**
	 * A null listener makes run throw NullPointerException.
	 */
	FieldLoadTask(GoBackClickListener _b) 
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
