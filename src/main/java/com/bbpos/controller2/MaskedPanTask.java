/*
 * Reports the masked PAN taken from a TLV string to the listener, or an empty string when the flag
 * is false.
 */
package com.bbpos.controller2;

final class MaskedPanTask implements Runnable {
	private final boolean flag;

	private final String text;

	MaskedPanTask(DeviceController deviceController, boolean flag, String text) {
		this.flag = flag;
		this.text = text;
	}

	@Override
	public final void run() {
		if (this.flag) {
			String textStr = (String) DeviceController.parseTlv(this.text).get("maskedPAN");
			String string = "";
			if (textStr != null) {
				string = textStr;
			}
			// mask hex filler digits and drop trailing mask characters
			String trimmed;
			// Example: "4761ffff0119ff" becomes "4761XXXX0119XX", and the empty-bodied loop then
			// strips the trailing X's to give "4761XXXX0119"; a missing tag gives "".
			for (trimmed = string.replaceAll("f", "X").replaceAll(
                    "F", "X"); trimmed.endsWith("X"); trimmed = trimmed
                    .substring(0, trimmed.length() - 1)) {
			}
			DeviceController.listener.onKeyData(trimmed);
			return;
		}
		DeviceController.listener.onKeyData("");
	}
}
