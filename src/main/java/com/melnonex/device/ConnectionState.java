/*
 * Five connection lifecycle states, declared from NOT_INIT through DISCONNCECTED.
 */
package com.melnonex.device;

public enum ConnectionState
{
	NOT_INIT,
	CONNECTING,
	CONNECTED,
	DISCONNECTING,
	DISCONNCECTED
}
