package com.bbpos.controller;

/**
 * start begins receiving and stop ends it; each subclass decides how received bytes reach its
 * sink.
 */
abstract class ReceiverBase
{
	protected abstract void start();
	protected abstract void stop();
}
