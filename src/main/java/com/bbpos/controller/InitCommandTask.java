/*
 * Runs one init step over CommController's shared link. With no link it reports
 * COMM_LINK_UNINITIALIZED, and with an inactive device controller it posts no-device. An audio
 * link that is not ready gets one prepare call, and the task ends quietly if it is still not
 * ready. With an audio device present it only stops the swipe; otherwise it sends command 8000
 * with the DF0A tag list and then clears busy and waiting.
 */
package com.bbpos.controller;

/**
 * Asks the audio device for its information if one is present; otherwise sends command 8000 carrying the tag list
 * below.
 */
final class InitCommandTask implements Runnable
{
	InitCommandTask(CommController outer)
	{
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
			// prepare may set ready or audioDevice, so both are checked again.
			if (!connection.ready && DeviceController.audioDevice == null) {
				return;
			}
		}

		if (DeviceController.audioDevice != null) {
			DeviceController.audioDevice.stopSwipe();
		}
		else {
			// list of tags, sent inside a DF0A TLV with its length in bytes
			String tlvData = "";

			tlvData = tlvData + "D3";
			tlvData = tlvData + "DF12";
			tlvData = tlvData + "D7";
			tlvData = tlvData + "D6";
			tlvData = tlvData + "D8";
			tlvData = tlvData + "D9";
			tlvData = tlvData + "DF8239";
			tlvData = tlvData + "DA";
			tlvData = tlvData + "DB";
			tlvData = tlvData + "DF05";
			tlvData = tlvData + "DF06";
			tlvData = tlvData + "DF07";
			tlvData = tlvData + "DF31";
			tlvData = tlvData + "DF3F";
			tlvData = tlvData + "DF40";
			tlvData = tlvData + "D4";
			tlvData = tlvData + "DF5D";
			tlvData = tlvData + "DF5E";
			tlvData = tlvData + "DF25";
			tlvData = tlvData + "DF10";
			tlvData = tlvData + "DF0F";
			String data = "";
			data = data + "DF0A";
			// The 21 tags make 70 hex characters, so the length passed to intToHex is 35 bytes.
			data = data + HexUtil.intToHex(tlvData.length() / 2);
			data = data + tlvData;

			// The state is reset and the command is stored in the shared lastApdu before it is
			// sent.
			CommController.setState(0);
			CommController.lastApdu = new Apdu(Commands.CMD_8000, (byte) 0x00, (byte) 0x00, HexUtil.hexToBytes(data));
			connection.send(CommController.lastApdu);
			// These flags are cleared only after send returns.
			CommController.busy = false;
			CommController.waiting = false;
		}
	}
}
