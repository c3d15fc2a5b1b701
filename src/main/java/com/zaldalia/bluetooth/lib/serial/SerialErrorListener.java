/*
 * Error callback; ReceiveThread passes code 88 when the link fails unexpectedly.
 */
package com.zaldalia.bluetooth.lib.serial;

public interface SerialErrorListener {
	public void onError(int iErrorCode);
}
