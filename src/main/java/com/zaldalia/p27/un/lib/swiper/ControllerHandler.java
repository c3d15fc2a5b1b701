/*
 * Routes numeric messages to the controller's callback and chains the swipe flow across threads.
 * Message 1014 hands resMap to dealOpenDevice, which may post 1025 or 1021. Each of those starts a
 * worker that refills resMap and posts 1026 or 1022. The result of those is parsed here into
 * tlvResult and delivered. The busy flag is set while a worker runs and cleared when its result
 * arrives, so other controller commands report an error in between.
 */
package com.zaldalia.p27.un.lib.swiper;

import android.os.Handler;
import android.os.Message;

import com.zaldalia.p27.un.lib.util.CodecUtil;

class ControllerHandler extends Handler {

	final SwiperController controller;

	ControllerHandler(SwiperController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1004:
			controller.busy = false;
			CodecUtil.debug("CDCSwiperController",
					"DcConstant.STATE_DISCONNECTED");
			controller.callback.onDeviceDisconnected();
			break;
		case 1002:
			controller.busy = false;
			controller.callback.onConnectFailed();
			break;
		case 1001:
			controller.callback.onDeviceConnected();
			break;
		case 1003:
			controller.busy = false;
			controller.callback.onDeviceNotConnected();
			break;
		case 1064:
			CodecUtil.debug("CDCSwiperController",
					"DcConstant.STATE_SCAN_OVER");
			controller.callback.onScanFinished();
			break;
		case 1063:
			CodecUtil.debug("CDCSwiperController",
					"DcConstant.STATE_SCAN_SUCCESS");
			controller.callback.onDevicesFound(controller.scannedDevices);
			break;
		case 1014:
			controller.busy = false;
			controller.dealOpenDevice(controller.resMap);
			break;
		case 1025:
			controller.busy = true;
			new Thread(new PbocTransactionTask(this)).start();
			break;
		case 1026:
			controller.busy = false;
			controller.tlvResult = controller.dealPbocTrans(controller.resMap);
			if (controller.tlvResult != null) {
				// Mode 2 makes encryptPin request an IC-card PIN block, while mode 1 on the track
				// path selects the magnetic-stripe flag.
				controller.pinMode = '\002';
				controller.tlvResult.put("ICCARDFLAG", "01");
				controller.callback.onCardDataReceived(controller.tlvResult);
			}
			break;
		case 1021:
			controller.busy = true;
			new Thread(new CardInfoReader(this)).start();
			break;
		case 1022:
			controller.busy = false;

			controller.tlvResult = controller.getTrackInfo(controller.resMap);
			if (controller.tlvResult != null) {
				controller.pinMode = '\001';
				controller.callback.onCardDataReceived(controller.tlvResult);
			}
			break;
		default:
			break;
		}
	}
}
