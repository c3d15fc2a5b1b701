package com.zaldalia.p27.un.lib.swiper;

import com.zaldalia.lib.bluetooth4.DeviceInfo;

import java.util.List;
import java.util.Map;

/**
 * What SwiperController reports to its user. Scan, connection and card results arrive on the
 * thread of the controller's handler; the rest on the calling thread.
 */
public interface SwiperCallback {

	void onScanStarted();

	/** The readers found so far; each DeviceInfo holds the MAC address in its name. */
	void onDevicesFound(List<DeviceInfo> devices);

	void onScanFinished();

	void onDeviceConnected();

	void onConnectFailed();

	void onDeviceDisconnected();

	void onDeviceNotConnected();

	/** TERMINALSN and KSN. */
	void onDeviceInfoReceived(Map<String, String> info);

	void onWaitingForCard();

	/** CARDNUMBER, TRACK2, TRACK2LENGTH, NEEDPIN and, for a chip card, CRDSQN, ICDATA and ICCARDFLAG. */
	void onCardDataReceived(Map<String, String> cardData);

	void onSwipeFailed();

	void onCancelled();

	void onError(int errorCode);
}
