package com.bbpos.controller;

/**
 * start2 begins receiving and stop ends it; each subclass decides how received bytes reach its
 * sink.
 */
abstract class ReceiverBase
{
	protected abstract void start2();
	protected abstract void stop();
}
