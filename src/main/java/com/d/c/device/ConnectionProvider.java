/*
 * Reports which ConnectionType a connection uses, through a single getter.
 */
package com.d.c.device;

public interface ConnectionProvider {
	 ConnectionType getConnectionType();
}
