/*
 * Sends PIN, PAN and key data to the reader. It first makes the same link, activity and
 * audio-readiness checks as the other command tasks. With an audio device present, params go
 * straight to setCheckCardOptions. Otherwise each entry that is present is turned into a TLV under
 * its tag by HexUtil.getTlvValue. The entries are appended in a fixed order: pin, pan,
 * randomNumber, encPinKey, encDataKey, encMacKey. The result is sent as an 8236 command. A null
 * result or any exception reports INPUT_INVALID, and nothing is sent.
 */
package com.bbpos.controller;

import java.util.Hashtable;

final class PinPanCommandTask implements Runnable
{
	/**
	 * May be null; then tlvData stays empty and the 8236 command is still sent.
	 */
	private final Hashtable params;
	
	PinPanCommandTask(CommController outer, Hashtable params)
	{
		this.params = params;
	}
	
	@Override
	public final void run() {
		ReaderLink connection = CommController.connection;
		if (connection == null) {
			CommController.deviceController.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
			return;
		}
		if (!CommController.deviceController.isActive()) {			
			CommController.deviceController.postNoDeviceDetected();
			return;
		}
		
		if (connection.getType() == ConnectionType.AUDIO && !connection.ready && DeviceController.audioDevice == null) {
			connection.prepare();
			if (!connection.ready && DeviceController.audioDevice == null) {
				return;
			}
		}

		if (DeviceController.audioDevice != null) {
			DeviceController.audioDevice.setCheckCardOptions(params);
		}
		else {
			String tlvData = "";
			try {
				if (params != null) {
					// A missing key is skipped, but a key whose value getTlvValue turns into null
					// stops the task. With only pin and pan given, the data is the DF28 TLV
					// followed by the DF03 TLV.
					Object pin = params.get("pin");
					if (pin != null) {
						String pinStr = HexUtil.getTlvValue(pin, "DF28");
						if (pinStr != null) {
							tlvData = tlvData + pinStr;
						}
						else {
							CommController.deviceController.reportError(ErrorCode.INPUT_INVALID,"");
							return;
						}
					}
					
					Object pan = params.get("pan");
					if (pan != null) {
						String panStr = HexUtil.getTlvValue(pan, "DF03");
						if (panStr != null) {
							tlvData = tlvData + panStr;
						}
						else {
							CommController.deviceController.reportError(ErrorCode.INPUT_INVALID,"");
							return;
						}
					}
					
					Object randomNumber = params.get("randomNumber");
					if ((randomNumber != null)) {
						String randomStr = HexUtil.getTlvValue(randomNumber, "CA");;
						if (randomStr != null) {
							tlvData = tlvData + randomStr;
						}
						else {
							CommController.deviceController.reportError(ErrorCode.INPUT_INVALID,"");
							return;
						}
					}
					
					Object encKey = params.get("encPinKey");
					if (encKey != null) {
						String encKeyStr = HexUtil.getTlvValue(encKey, "DF8254");;
						if (encKeyStr != null) {
							tlvData = tlvData + encKeyStr;
						}
						else {
							CommController.deviceController.reportError(ErrorCode.INPUT_INVALID,"");
							return;
						}
					}
					
					Object encDataKey = params.get("encDataKey");
					if (encDataKey != null) {
						String encDataKeyStr = HexUtil.getTlvValue(encDataKey, "DF8255");;
						if (encDataKeyStr != null) {
							tlvData = tlvData + encDataKeyStr;
						}
						else {
							CommController.deviceController.reportError(ErrorCode.INPUT_INVALID,"");
							return;
						}
					}
					
					Object encMacKey = params.get("encMacKey");
					if (encMacKey != null) {
						String encMacKeyStr = HexUtil.getTlvValue(encMacKey, "DF8256");;
						if (encMacKeyStr != null) {
							tlvData = tlvData + encMacKeyStr;
						}
						else {
							CommController.deviceController.reportError(ErrorCode.INPUT_INVALID,"");
							return;
						}
					}
				}
			}
			catch (Exception e) {
				// Also covers exceptions thrown by getTlvValue or by the Hashtable lookups, so a
				// bad value never reaches the send.
				CommController.deviceController.reportError(ErrorCode.INPUT_INVALID,"");
				return;
			}
			// Unlike InitCommandTask, busy and waiting are left unchanged after this send.
			CommController.setState(0);
			CommController.lastApdu = new Apdu(Commands.CMD_8236, (byte) 0x00, (byte) 0x00, HexUtil.hexToBytes(tlvData));
			connection.send(CommController.lastApdu);
		}
	}
}
