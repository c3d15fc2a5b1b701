package com.bbpos.controller;

import com.bbpos.dispatch.SwipeControllerFacade;

final class SendBytesTask implements Runnable {

	private final EmvSwipeForwarder audioCallback;
	private final byte[] data;
	
	private DeviceController controller;
	
	SendBytesTask(DeviceController controller, EmvSwipeForwarder audioCallback, byte[] data) {
		this.controller = controller;
		this.audioCallback = audioCallback;
		this.data = data;
	}
	
	@Override
	public final void run() {

		// Runs on the handler thread. A pending AudioConfig state is reset before the new
		// session is created.
		if (AudioConfig.enabled) {
			
			CommController.connecting = true;
			AudioConfig.reset();
		}
		
		// Together with audioCallback.ready, this assignment ends the wait loop in
		// sendBytes.
		DeviceController.audioDevice = SwipeControllerFacade.getInstance(controller.context, audioCallback);
		DeviceController.audioDevice.sendRawData(data);
		DeviceController.audioDevice.setBypassPin(true);
		// The amount is forwarded only when it is set to a non-empty string.
		if (!AudioConfig.amount.equals("")) {
			DeviceController.audioDevice.setAmount(AudioConfig.amount);
		}
	}

}
