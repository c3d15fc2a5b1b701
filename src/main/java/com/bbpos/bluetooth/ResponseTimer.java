/*
 * Thread that waits for a reply to one command and, unless cancelled first, either resends it or
 * reports failure through the sender's reader. AudioPlayTask starts it after playback, and
 * AudioSender cancels it when a new send or a clear happens.
 */
package com.bbpos.bluetooth;

final class ResponseTimer extends Thread {
	private AudioSender owner;
	private CommandPacket command;
	
	/**
	 * Volatile because other threads set it while this thread sleeps.
	 */
	volatile boolean cancelled = false;
	
	ResponseTimer(AudioSender owner, CommandPacket command) {
		this.owner = owner;
		this.command = command;
	}

	@Override
	public final void run() {
		long delay;
		// Commands whose payload is longer than 200 bytes get 1500 ms to answer, and all others
		// get 1000 ms.
		if (command.getPayload() != null && command.getPayload().length > 200) {
			delay = 1500;
		}
		else {
			delay = 1000;
		}

		try {
			Thread.sleep(delay);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (!cancelled) {
			if (this.owner.retriesOnce()) {
				if (this.owner.retryCount > 0) {
					this.owner.clear();
				}
				else {
					this.owner.retryCount++;
					this.owner.send(command);
				}
			}
			else if (this.owner.retryCount >= 4) {
				if (this.owner.lastCommand.getCommandId() == 126) {
					this.owner.reader.notifyStatusChanged(false);
				}
				else if (this.owner.lastCommand.getCommandId() == 92) {
					if (WisePadController.remoteMode)
						this.owner.reader.notifyFlag(false);
					else
						this.owner.reader.notifyOnlineFlag(false);
				}
				else if (WisePadController.responsePending) {
					this.owner.reader.notifyError(ErrorCode.CRC_ERROR, "");
				}
				else {
					this.owner.reader.notifyError(ErrorCode.TIMEOUT, "");
				}
				this.owner.clear();
			}
			else {
				this.owner.retryCount++;
				this.owner.send(command);
			}
		}
	}
}
