package com.zenmeza.xswipe.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.common.codec.hex.HexUtil;

import com.renveZa.audioDevice.AudioDevice;
import com.renveZa.audioDevice.ReadResult;
import com.zenmeza.xswipe.utils.Logcat;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The reader on the audio jack, for POSManage: each command goes to the reader through renveZa's
 * AudioDevice, and the reader's reply comes back as bytes, or null when there is none in time. The
 * reader counts as plugged in while the headset plug reports a microphone.
 */
class AudioController {
	private static final String TAG = "AudioController";
	private AudioDevice device;
	private Context context;
	private Event event;
	private volatile boolean plugged;
	private volatile Thread exchange;

	private final BroadcastReceiver plugReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean now = intent.getIntExtra("state", 0) != 0 && intent.getIntExtra("microphone", 0) != 0;
			if (now == plugged)
				return;
			plugged = now;
			if (now) {
				event.onPlugin();
			} else {
				closeCswiper(false);
				event.onPlugout();
			}
		}
	};

	boolean setListener(Context context, Event event) {
		this.event = event;
		device = AudioDevice.getInstance(context.getApplicationContext());
		device.setAdapterListener(event);
		if (this.context == null) {
			this.context = context.getApplicationContext();
			this.context.registerReceiver(plugReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
		}
		return true;
	}

	boolean getPlugIn() {
		return plugged;
	}

	/** Opens the audio channel to the reader; false when no reader is plugged in. */
	boolean openCswiper() {
		return plugged && device.open() == AudioDevice.OK;
	}

	/**
	 * Sends the command (hex) and returns the reader's reply, or null when the exchange fails or
	 * takes longer than timeout seconds.
	 */
	byte[] getCSwiper(String hex, int timeout) {
		final byte[] command = HexUtil.fromHex(hex);
		Logcat.i(TAG, "send " + hex);
		ReadResult result = exchange(new Callable<ReadResult>() {
			@Override
			public ReadResult call() {
				return device.interacte(AudioDevice.CMD_NORMAL_REQUEST, command);
			}
		}, timeout * 1000L);
		byte[] reply = result != null && result.flag == AudioDevice.OK ? result.data : null;
		Logcat.i(TAG, "reply " + (reply == null ? "none" : HexUtil.toHex(reply)));
		return reply;
	}

	/**
	 * Asks the reader for the card it read until it hands it over; null when none comes within
	 * timeout seconds or the swipe is cancelled.
	 */
	byte[] getCardData(int timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout * 1000L;
		while (System.currentTimeMillis() < end) {
			ReadResult result = exchange(new Callable<ReadResult>() {
				@Override
				public ReadResult call() {
					return device.recvInQueues(null, null);
				}
			}, end - System.currentTimeMillis());
			if (result == null || result.flag != AudioDevice.OK)
				return null;
			if (result.data.length > 0)
				return result.data;
			Thread.sleep(200);
		}
		return null;
	}

	/** Stops the exchange in progress; with wait, returns once it has ended. */
	void closeCswiper(boolean wait) {
		if (device == null)
			return;
		device.close();
		Thread running = exchange;
		if (wait && running != null && running != Thread.currentThread()) {
			try {
				running.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	void Destroy() {
		closeCswiper(true);
		if (context != null) {
			context.unregisterReceiver(plugReceiver);
			context = null;
		}
		if (device != null)
			device.setAdapterListener(null);
		plugged = false;
	}

	void setDebugMode(boolean isDebug) {
		if (device != null)
			device.setLogcat(isDebug, isDebug);
	}

	/** Runs one exchange with the device; null when it does not end within ms or is interrupted. */
	private ReadResult exchange(Callable<ReadResult> call, long ms) {
		FutureTask<ReadResult> task = new FutureTask<ReadResult>(call);
		Thread thread = new Thread(task, "xswipe-exchange");
		exchange = thread;
		device.open();
		thread.start();
		try {
			return task.get(ms, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			closeCswiper(true);
			return null;
		}
	}
}
