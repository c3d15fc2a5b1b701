/*
 * Subclasses implement open and send(byte[]), each for one transport.
 */
package com.bbpos.controller;

abstract class SenderBase
{	
	protected abstract void open();
	protected abstract void send(byte[] command);
}
