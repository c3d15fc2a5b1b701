package com.bbpos.controller3;

import com.bbpos.dispatch.SwipeControllerFacade;

final class AudioConnectTask implements Runnable {

	private final ReaderController audioCallback;
	private final byte[] data;
	
	private BBDeviceController controller;
	
	AudioConnectTask(BBDeviceController controller, ReaderController audioCallback, byte[] data) {
		this.controller = controller;
		this.audioCallback = audioCallback;
		this.data = data;
	}
	
	@Override
	public final void run() {

		// Runs on the handler thread. A pending CommitClickListener state is reset before the new
		// session is created.
		if (CommitClickListener.enabled) {
			
			BBDeviceController.connecting = true;
			CommitClickListener.reset();
		}
		
		// Together with audioCallback.ready, this assignment ends the wait loop in
		// startAudioSession.
		BBDeviceController.audioSession = SwipeControllerFacade.getInstance(controller.context, audioCallback);
		BBDeviceController.audioSession.sendRawData(data);
		BBDeviceController.audioSession.setBypassPin(true);
		// The amount is forwarded only when it is set to a non-empty string.
		if (!CommitClickListener.amount.equals("")) {
			BBDeviceController.audioSession.setAmount(CommitClickListener.amount);
		}
	}

}
