package com.zaldalia.lib.bluetooth4;

/**
 * Single callback receiving the ServiceMessage events built by this package's receivers.
 */
public interface MessageListener {
	public void onMessage(ServiceMessage sm);
}
