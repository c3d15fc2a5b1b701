/*
 * Blocking RFCOMM client for one remote Bluetooth device, addressed by MAC. connect opens the
 * socket under a ConnectTimeoutTask watchdog and starts a ReceiveThread that collects one framed
 * reply into buffer. write resets that receive state and sends. read then polls bufferCount until
 * the thread has published a frame or the reply timeout runs out. Both threads share the
 * package-private fields directly and hand the buffer over through the acquire and release busy
 * flags.
 */
package com.zaldalia.bluetooth.lib.serial;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.zaldalia.p27.un.lib.util.CodecUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("NewApi")
public class BluetoothSerial {
	private static final int sdkVersion = Build.VERSION.SDK_INT;
	private static ExecutorService executor = Executors.newCachedThreadPool();
	SerialErrorListener listener;
	int mode = 1;
	/**
	 * Static, so all instances share it; write and read reset it to 3 * 1024, and the receive
	 * thread grows it by 1024 when a frame overflows.
	 */
	static int bufferSize = 3 * 1024;
	byte[] buffer = new byte[bufferSize];
	/**
	 * Byte count of a complete frame ready for read; zero while the receive thread is still
	 * collecting.
	 */
	int bufferCount = 0;
	boolean connected = false;

	private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	private BluetoothDevice device;
	BluetoothSocket socket = null;
	InputStream inputStream = null;
	OutputStream outputStream = null;
	long bytesReceived = 0;
	private long bytesSent = 0;
	private long connectTime = 0;
	long closeTime = 0;
	boolean receiving = false;
	private boolean readBusy = false;
	private boolean writeBusy = false;
	/**
	 * Set before an intentional close, so the receive thread's resulting IOException is not
	 * reported to the listener.
	 */
	boolean closing = false;
	private boolean finished = false;
	private ReceiveThread receiveThread = new ReceiveThread(this);
	private String macAddress;
	private Context context;
	private long lastSendTime = 0;
	private boolean timedOut = false;
	long connectStart = 0;
	long connectCheck = 0;
	private int timeout;

	public BluetoothSerial() {
	}

	public BluetoothSerial(String strMac, Context ctx) {
		macAddress = strMac;
		context = ctx;
	}

	// 1: reader takes the buffer, 3: receiver takes the buffer
	void acquire(byte rdwr) {
		if (1 == rdwr) {
			// Spins in 2 ms steps until the other side clears its flag, then takes its own.
			while (writeBusy) {
				SystemClock.sleep(2);
			}
			readBusy = true;
		} else if (3 == rdwr) {
			while (readBusy) {
				SystemClock.sleep(2);
			}
			writeBusy = true;
		}
	}

	// 2: reader releases the buffer, 4: receiver releases the buffer
	final void release(byte rdwr) {
		if (2 == rdwr) {
			readBusy = false;
		} else if (4 == rdwr) {
			writeBusy = false;
		}
	}

	protected int write(byte[] buf, int outTime) {
		// Result is the byte count written, -3 after an IOException (the link is then closed) or
		// -2 when not connected.
		int c = 0;
		if (connected) {
			try {
				// Clearing the receive state before sending drops any earlier unconsumed reply, so
				// the next frame starts at offset zero.
				bufferCount = 0;
				receivedCount = 0;
				dataLength = 0;
				bufferSize = 3 * 1024;
				buffer = new byte[bufferSize];
				// Reply timeout in seconds, since read multiplies it by 1000 before comparing it
				// with milliseconds.
				timeout = outTime;
				lastSendTime = System.currentTimeMillis();
				timedOut = false;
				frameReady = false;
				SystemClock.sleep(100);
				outputStream.flush();
				outputStream.write(buf);
				outputStream.flush();
				bytesSent += buf.length;
				c = buf.length;
			} catch (IOException ioex) {
				close();
				c = -3;
			}
		} else {
			c = -2;
		}
		return c;
	}

	public void close() {
		// Does nothing while connected is false, so a socket that is still connecting is not
		// closed here.
		if (connected) {
			try {
				closing = true;
				if (null != inputStream) {
					inputStream.close();
				}
				if (null != outputStream) {
					outputStream.close();
				}
				if (null != socket) {
					socket.close();
				}
				connected = false;
			} catch (IOException e) {
				inputStream = null;
				outputStream = null;
				socket = null;
				connected = false;
			} finally {
				closeTime = System.currentTimeMillis();
			}
		}
	}

	public final boolean connect(long l) {
		boolean result = false;
		// Returns false when the adapter is disabled or the socket connect throws.
		if (adapter.isEnabled()) {
			if (connected) {
				close();
			}
			CodecUtil.log("BlueCom", "MAC::" + macAddress);
			device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(
					macAddress);

			UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

			try {
				CodecUtil.log("BlueCom", "start outTimetask...");
				long outTimeMillis = l;
				connectStart = System.currentTimeMillis();
				// The watchdog starts before the blocking socket.connect. If connected is still
				// false after l milliseconds, it closes the socket, which makes connect throw and
				// land in the catch below.
				new Thread(new ConnectTimeoutTask(this, outTimeMillis)).start();

				CodecUtil.log("BlueCom", "SDK_VER::" + sdkVersion);

				adapter.cancelDiscovery();
				socket = device.createRfcommSocketToServiceRecord(uuid);
				CodecUtil.log("BlueCom", "mbsSocket.connect()...");
				socket.connect();
				closing = false;
				outputStream = socket.getOutputStream();
				inputStream = socket.getInputStream();
				connected = true;
				connectTime = System.currentTimeMillis();
				// A new ReceiveThread is made for each connection, because a Thread object can be
				// started only once.
				receiveThread = new ReceiveThread(this);
				receiveThread.start();
				outputStream.flush();
				SystemClock.sleep(200);
				result = true;
			} catch (IOException ex) {
				close();
			} finally {
				closeTime = 0;
			}

		}
		return result;
	}

	public boolean isConnected() {
		return connected;
	}

	public String getDeviceId() {
		return null;
	}

	public String getDeviceName() {
		if (isConnected()) {
			return device.getName();
		}
		return null;
	}

	public String getDeviceAddress() {
		if (isConnected()) {
			return device.getAddress();
		}
		return null;
	}

	/**
	 * Framing state shared with ReceiveThread: bytes gathered so far, the payload length from the
	 * header (0 until parsed), and whether the header check found the frame complete.
	 */
	int receivedCount = 0;
	int dataLength = 0;
	boolean frameReady = false;

	protected final byte[] read() {
		byte[] rdata = null;
		if (connected) {
			CodecUtil.log("BlueCom", "mbReceiveThread::" + receiving);
			if (!receiving) {
				if (sdkVersion >= 11) {
					receiveThread.start();
				}
				SystemClock.sleep(50);
			}
			CodecUtil.log("BlueCom", "outTime::" + timeout);
			// Polls every 500 ms. With timeout 5, it gives up at the first check more than 5000 ms
			// after the send, about 5.5 s at most.
			while (bufferCount <= 0) {
				SystemClock.sleep(500);
				long l1 = System.currentTimeMillis();
				if (l1 - lastSendTime > timeout * 1000) {
					timedOut = true;
					break;
				}
			}
			CodecUtil.log("BlueCom", "isTimeOut::" + timedOut);
			if (timedOut) {
				// ASCII "07" on timeout
				rdata = new byte[]{48, 55};
			} else {
				while (connected) {
					if (bufferCount > 0) {
						CodecUtil.log("BlueCom", "miBufDataSite::" + bufferCount);
						// Takes the reader flag, so the receive thread cannot publish a new frame
						// while this one is copied and the state reset.
						acquire((byte) 1);
						rdata = new byte[bufferCount];
						for (int i = 0; i < bufferCount; i++) {
							rdata[i] = buffer[i];
						}
						bufferCount = 0;
						receivedCount = 0;
						dataLength = 0;
						bufferSize = 3 * 1024;
						buffer = new byte[bufferSize];
						release((byte) 2);
						// With timeout at zero, a later read without a new write times out at its
						// first check.
						timeout = 0;
						break;
					} else {
						SystemClock.sleep(100);
					}
				}
			}
		} else {
			rdata = null;
		}
		return rdata;
	}
}
