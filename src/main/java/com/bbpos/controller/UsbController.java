package com.bbpos.controller;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;

/**
 * Brings up a reader on the USB host port: the first attached device with a bulk endpoint each
 * way becomes CommController's USB link, its endpoints pumped to and from a pair of pipes. No
 * device is USB_DEVICE_NOT_FOUND; without the user's permission (asked for here) it is
 * USB_DEVICE_PERMISSION_DENIED.
 */
final class UsbController {
	private final Context context;
	private final DeviceController controller;
	private volatile UsbDeviceConnection connection;

	UsbController(Context context, DeviceController controller) {
		this.context = context.getApplicationContext();
		this.controller = controller;
	}

	final void reset() {
		close();
		UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		for (UsbDevice device : manager.getDeviceList().values()) {
			UsbInterface usbInterface = device.getInterfaceCount() > 0 ? device.getInterface(0) : null;
			UsbEndpoint in = null, out = null;
			for (int i = 0; usbInterface != null && i < usbInterface.getEndpointCount(); i++) {
				UsbEndpoint endpoint = usbInterface.getEndpoint(i);
				if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
					if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
						in = endpoint;
					} else {
						out = endpoint;
					}
				}
			}
			if (in == null || out == null) {
				continue;
			}
			if (!manager.hasPermission(device)) {
				manager.requestPermission(device, PendingIntent.getBroadcast(context, 0,
						new Intent("com.bbpos.controller.USB_PERMISSION"), PendingIntent.FLAG_IMMUTABLE));
				controller.reportError(ErrorCode.USB_DEVICE_PERMISSION_DENIED, "");
				return;
			}
			UsbDeviceConnection opened = manager.openDevice(device);
			if (opened != null && opened.claimInterface(usbInterface, true)) {
				connection = opened;
				try {
					start(opened, in, out);
				} catch (IOException e) {
					close();
					controller.reportError(ErrorCode.COMM_ERROR, "");
				}
				return;
			}
			if (opened != null) {
				opened.close();
			}
		}
		controller.reportError(ErrorCode.USB_DEVICE_NOT_FOUND, "");
	}

	private void start(final UsbDeviceConnection opened, final UsbEndpoint in, final UsbEndpoint out) throws IOException {
		final PipedOutputStream fromReader = new PipedOutputStream();
		final PipedInputStream toReader = new PipedInputStream();
		PipedInputStream input = new PipedInputStream(fromReader);
		PipedOutputStream output = new PipedOutputStream(toReader);
		new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[in.getMaxPacketSize()];
				try {
					while (connection == opened) {
						int count = opened.bulkTransfer(in, buffer, buffer.length, 100);
						if (count > 0) {
							fromReader.write(buffer, 0, count);
						}
					}
				} catch (IOException e) {
				}
			}
		}).start();
		new Thread(new Runnable() {
			public void run() {
				byte[] buffer = new byte[out.getMaxPacketSize()];
				try {
					int count;
					while (connection == opened && (count = toReader.read(buffer)) > 0) {
						opened.bulkTransfer(out, Arrays.copyOf(buffer, count), count, 1000);
					}
				} catch (IOException e) {
				}
			}
		}).start();
		controller.startUsbStreams(input, output);
	}

	private void close() {
		if (connection != null) {
			connection.close();
			connection = null;
		}
	}
}
