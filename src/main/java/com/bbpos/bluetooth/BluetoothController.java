package com.bbpos.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.IntentFilter;

import com.bbpos.controller.GattCallbackHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The Bluetooth link of WisePadController. It finds readers (classic discovery through
 * BluetoothEventReceiver, LE scan through LeScanHandler), connects over RFCOMM (BondAndConnectTask
 * and ConnectThread, or AcceptThread for a reader that connects in) or over GATT (GattCallback),
 * and carries the reader's packets both ways, each framed as 0xAA, the packet with 0xAA, 0xBB and
 * 0xCC escaped by a leading 0xCC, then 0xBB. One command of the app is outstanding at a time;
 * HeartbeatThread runs RetryTask when its answer is late.
 *
 * mode: 0 idle, 1 scanning for the first matching reader, 2 scanning for a list, 3 found,
 * 4 connecting, 5 link up.
 */
final class BluetoothController {
	/** A fragment of CardInfo's card-data key; see KeyFragment. */
	static final byte[] keyPart = new byte[4];

	/** The serial port profile, which the reader serves over RFCOMM. */
	static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	static final UUID SERVICE_UUID = UUID.fromString("0000FFA0-0000-1000-8000-00805F9B34FB");
	/** The characteristic the reader notifies its bytes on. */
	static final UUID CHAR_UUID = UUID.fromString("0000FFA1-0000-1000-8000-00805F9B34FB");
	/** The characteristic the app writes its bytes to. */
	static final UUID WRITE_CHAR_UUID = UUID.fromString("0000FFA2-0000-1000-8000-00805F9B34FB");
	static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

	static final Object threadLock = new Object();
	static final Object bondLock = new Object();
	static final Object scanLock = new Object();
	/** Notified when a GATT write completes; startBluetoothLe may hand in the caller's own. */
	static Object writeLock = new Object();
	static BluetoothDevice connectedDevice;

	final Context context;
	final WisePadController controller;
	BluetoothAdapter adapter;
	BluetoothEventReceiver receiver;
	LeScanHandler leScanCallback;
	String[] names;
	int mode;
	/** Seconds until a scan ends. */
	int timeout;
	List<BluetoothDevice> deviceList = new ArrayList<BluetoothDevice>();
	List<BluetoothDevice> classicDevices = new ArrayList<BluetoothDevice>();
	List<BluetoothDevice> leDevices = new ArrayList<BluetoothDevice>();
	ScanTimeoutThread scanTimeoutThread;
	LeScanTimeoutThread leScanTimeoutThread;

	BluetoothDevice pendingDevice;
	AcceptThread acceptThread;
	ConnectThread connectThread;
	/** Set while BondAndConnectTask connects, so that a scan timing out leaves it alone. */
	boolean connectStarted;
	/** True while the RFCOMM link is up and its reader runs. */
	boolean active;
	private BluetoothSocket socket;
	private InputStream inputStream;
	private OutputStream outputStream;
	private Thread readerThread;

	BluetoothGatt gatt;
	BluetoothGattCharacteristic txCharacteristic;
	boolean hasSeparateWrite;
	/** Raw bytes of the LE link while the new protocol runs; none is set here. */
	OutputStream rawStream;
	/** LE packets carry their length in byte 1 instead of 0xAA/0xBB framing; never set here. */
	boolean framing;
	boolean reconnectAllowed;
	BleWriteThread writeThread;
	HeartbeatThread heartbeatThread;
	final Object ackLock = new Object();
	/** Set when the LE link comes up, cleared by the first packet; DelayedCommandTask checks it. */
	boolean resendPending;
	boolean linkReady;
	int sequenceNumber;
	long lastActiveTime;

	CommandPacket currentCommand;
	int retries;
	/** Milliseconds left until the answer to currentCommand is late; 0 when none is awaited. */
	int answerDue;

	BluetoothController(Context context, WisePadController controller) {
		this.context = context.getApplicationContext();
		this.controller = controller;
		this.adapter = BluetoothAdapter.getDefaultAdapter();
	}

	final void onModeChanged(int mode) {
		this.mode = mode;
	}

	final void setReceiver(BluetoothEventReceiver receiver) {
		this.receiver = receiver;
	}

	final void setConnectStarted(boolean connectStarted) {
		this.connectStarted = connectStarted;
	}

	/**
	 * The receiver stays registered once a scan or a connect has begun: it also reports bonding,
	 * the adapter turning off and the reader dropping the link.
	 */
	private void registerReceiver() {
		if (receiver == null) {
			receiver = new BluetoothEventReceiver(this);
			IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
			filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
			filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
			filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			context.registerReceiver(receiver, filter);
		}
	}

	final void scanBluetooth2(String[] names, int timeout) {
		this.timeout = timeout;
		deviceList = new ArrayList<BluetoothDevice>();
		classicDevices = new ArrayList<BluetoothDevice>();
		onModeChanged(2);
		registerReceiver();
		new Thread(new ClassicScanStarter(this, names, 2)).start();
	}

	final void scanBluetoothLe(String[] names, int timeout) {
		this.timeout = timeout;
		if (leScanCallback == null) {
			leScanCallback = new LeScanHandler(this);
		}
		new Thread(new LeScanStarter(this, names, 2)).start();
	}

	/**
	 * Ends a classic discovery and its timeout; the mode and the found devices stay.
	 */
	final void stopScan() {
		scanTimeoutThread = null;
		if (adapter.isDiscovering()) {
			adapter.cancelDiscovery();
		}
	}

	final void stopBluetooth2Scan() {
		stopScan();
		if (mode == 1 || mode == 2) {
			onModeChanged(0);
		}
	}

	final void stopBluetoothLeScan() {
		leScanTimeoutThread = null;
		if (leScanCallback != null) {
			adapter.stopLeScan(leScanCallback);
		}
		if (mode == 1 || mode == 2) {
			onModeChanged(0);
		}
	}

	/**
	 * A reader found by a scan for the first match (mode 1) is connected at once.
	 */
	final void onDeviceFound(BluetoothDevice device) {
		WisePadController.setState(ConnectionType.BLUETOOTH_2);
		connectBluetooth2(device);
	}

	/**
	 * The classic twin of an LE reader, "ABC" for "ABC-LE", among the classic devices found and the
	 * bonded ones; null when there is none.
	 */
	final BluetoothDevice findBluetooth2Device(BluetoothDevice leDevice) {
		String name = leDevice.getName();
		if (name == null) {
			return null;
		}
		if (name.endsWith("-LE")) {
			name = name.substring(0, name.length() - 3);
		}
		List<BluetoothDevice> candidates = new ArrayList<BluetoothDevice>(classicDevices);
		candidates.addAll(adapter.getBondedDevices());
		for (BluetoothDevice device : candidates) {
			if (name.equalsIgnoreCase(device.getName()) && device.getType() != BluetoothDevice.DEVICE_TYPE_LE) {
				return device;
			}
		}
		return null;
	}

	final void connectBluetooth2(BluetoothDevice device) {
		registerReceiver();
		new Thread(new BondAndConnectTask(this, device)).start();
	}

	/**
	 * Takes over a socket the caller opened. Without one, it listens for the reader to connect in.
	 */
	final void startBluetooth2(BluetoothDevice device, BluetoothSocket socket) {
		registerReceiver();
		pendingDevice = device;
		if (socket != null) {
			connectSocket(socket);
		} else {
			synchronized (threadLock) {
				acceptThread = new AcceptThread(this);
				acceptThread.start();
			}
		}
	}

	/**
	 * Starts the RFCOMM link on a connected socket. The reader then polls with command 0x51, which
	 * CommandParser reports as the connection.
	 */
	final void connectSocket(BluetoothSocket socket) {
		try {
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
		} catch (IOException e) {
			WisePadController.setState(ConnectionType.NONE);
			disconnect();
			try {
				socket.close();
			} catch (IOException closeError) {
			}
			pendingDevice = null;
			controller.notifyError(ErrorCode.FAIL_TO_START_BTV2, "");
			return;
		}
		connectedDevice = pendingDevice != null ? pendingDevice : socket.getRemoteDevice();
		pendingDevice = null;
		connectStarted = false;
		stopAll();
		final InputStream in = inputStream;
		synchronized (threadLock) {
			this.socket = socket;
			active = true;
			onModeChanged(5);
			heartbeatThread = new HeartbeatThread(this);
			heartbeatThread.start();
			readerThread = new Thread(new Runnable() {
				public void run() {
					readFrames(in);
				}
			});
			readerThread.start();
		}
	}

	/**
	 * Reads frames until the link ends. A link that ends while it is still this one's, because the
	 * reader closed it or dropped out, is reset from another thread.
	 */
	private void readFrames(InputStream in) {
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		boolean inFrame = false;
		boolean escaped = false;
		try {
			int b;
			while (active && (b = in.read()) != -1) {
				if (!inFrame) {
					// bytes outside a frame are dropped
					if (b == 0xAA) {
						frame.reset();
						frame.write(b);
						inFrame = true;
					}
					continue;
				}
				frame.write(b);
				if (escaped) {
					escaped = false;
				} else if (b == 0xCC) {
					escaped = true;
				} else if (b == 0xBB) {
					inFrame = false;
					onPacketReceived(frame.toByteArray());
				}
			}
		} catch (IOException e) {
		}
		synchronized (threadLock) {
			if (readerThread != Thread.currentThread()) {
				return;
			}
		}
		new Thread(new ResetTask(this)).start();
	}

	/**
	 * Takes one frame with its delimiters and escapes. A response goes to
	 * sendSimpleCommandResponse, a command to WisePadController.handleCommand. A frame whose check
	 * byte is wrong is answered with 0xF2, asking the reader to send it again.
	 */
	final void onPacketReceived(byte[] frame) {
		resendPending = false;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < frame.length; i++) {
			if (frame[i] == (byte) 0xAA || frame[i] == (byte) 0xBB) {
				continue;
			}
			if (frame[i] == (byte) 0xCC && i + 1 < frame.length) {
				i++;
			}
			out.write(frame[i]);
		}
		byte[] packet = out.toByteArray();
		if (packet.length < 4) {
			return;
		}
		if (Checksum.compute(Arrays.copyOf(packet, packet.length - 1)) != packet[packet.length - 1]) {
			controller.sendModeCommand(packet[1]);
			return;
		}
		if (packet[0] == (byte) 0xF1 && packet.length == 4) {
			controller.sendSimpleCommandResponse(new ResponsePacket(packet[1], packet[2]));
			return;
		}
		int length = ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF);
		if (packet.length != length + 5) {
			controller.sendModeCommand(packet[1]);
			return;
		}
		WisePadController.handleCommand(new CommandPacket(packet[1], Arrays.copyOfRange(packet, 4, 4 + length)));
	}

	/**
	 * Closes the RFCOMM link and any connect or accept in progress. Only a link that was up is
	 * reported to the listener, through resetDeviceState.
	 */
	final void disconnect() {
		BluetoothSocket closing;
		Thread reader;
		boolean wasUp;
		synchronized (threadLock) {
			closing = socket;
			socket = null;
			reader = readerThread;
			readerThread = null;
			wasUp = active;
			active = false;
			heartbeatThread = null;
			if (connectThread != null) {
				connectThread.cancel();
				connectThread = null;
			}
			if (acceptThread != null) {
				acceptThread.cancel();
				acceptThread = null;
			}
		}
		try {
			if (inputStream != null) {
				inputStream.close();
			}
			if (outputStream != null) {
				outputStream.close();
			}
			if (closing != null) {
				closing.close();
			}
		} catch (IOException e) {
		}
		inputStream = null;
		outputStream = null;
		// A read blocked on the socket ends with the interrupt where closing alone does not end it
		if (reader != null && reader != Thread.currentThread()) {
			reader.interrupt();
		}
		connectedDevice = null;
		onModeChanged(0);
		if (wasUp) {
			controller.resetDeviceState();
		}
	}

	/**
	 * What the reader dropping the link leads to, posted as ResetTask.
	 */
	final void reset() {
		disconnect();
		stopAll();
	}

	final void disconnectBluetooth2() {
		stopAll();
		disconnect();
	}

	/**
	 * GattCallback sees the link go down and reports it.
	 */
	final void disconnectBluetoothLe() {
		stopAll();
		linkReady = false;
		writeThread = null;
		if (gatt != null) {
			gatt.disconnect();
		} else {
			onModeChanged(0);
		}
	}

	final void connectBluetoothLe(BluetoothDevice device) {
		registerReceiver();
		pendingDevice = device;
		onModeChanged(4);
		gatt = device.connectGatt(context, false, new GattCallback(this, device));
	}

	/**
	 * Takes over a GATT connection the caller opened, writing to its characteristic; the caller's
	 * handler delivers what the reader notifies. lock, when given, is notified on each completed
	 * write.
	 */
	final void startBluetoothLe(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, GattCallbackHandler handler, Object lock) {
		this.gatt = gatt;
		pendingDevice = gatt != null ? gatt.getDevice() : null;
		this.txCharacteristic = characteristic;
		if (lock != null) {
			writeLock = lock;
		}
		onModeChanged(5);
		writeThread = new BleWriteThread(this);
		writeThread.start();
		heartbeatThread = new HeartbeatThread(this);
		heartbeatThread.start();
		setLinkReady(true);
	}

	/**
	 * Connects the LE reader again after its bytes could not be taken in.
	 */
	final void reconnect() {
		BluetoothDevice device = connectedDevice != null ? connectedDevice : pendingDevice;
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
			gatt = null;
		}
		if (device != null) {
			connectBluetoothLe(device);
		}
	}

	final void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	final void setLastActiveTime(long lastActiveTime) {
		this.lastActiveTime = lastActiveTime;
	}

	/**
	 * The LE link is ready for packets. Until the reader's first packet arrives, DelayedCommandTask
	 * writes the opening command again after a second.
	 */
	final void setLinkReady(boolean ready) {
		linkReady = ready;
		resendPending = ready;
		if (ready) {
			connectedDevice = pendingDevice;
			new Thread(new DelayedCommandTask(this)).start();
		}
	}

	/**
	 * Writes to the RFCOMM socket, or queues for BleWriteThread on LE. A failed write is the link
	 * dropping, and resets it.
	 */
	final void writeBytes(byte[] bytes) {
		OutputStream out = outputStream;
		if (out != null) {
			try {
				synchronized (out) {
					out.write(bytes);
					out.flush();
				}
			} catch (IOException e) {
				new Thread(new ResetTask(this)).start();
			}
		} else if (writeThread != null) {
			writeThread.queue.add(bytes);
		}
	}

	private static byte[] frame(byte[] packet) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0xAA);
		for (byte b : packet) {
			if (b == (byte) 0xAA || b == (byte) 0xBB || b == (byte) 0xCC) {
				out.write(0xCC);
			}
			out.write(b);
		}
		out.write(0xBB);
		return out.toByteArray();
	}

	/**
	 * A command becomes the outstanding one; its answer is due in a second, or 1.5 s for more than
	 * 200 bytes of data.
	 */
	final synchronized void sendCommand(Packet packet) {
		if (packet instanceof CommandPacket) {
			currentCommand = (CommandPacket) packet;
			answerDue = currentCommand.getPayload().length > 200 ? 1500 : 1000;
		}
		writeBytes(frame(packet.getBytes()));
	}

	/**
	 * Refuses a command while another is outstanding, and anything while no link is up.
	 */
	final synchronized boolean trySend(Packet packet) {
		if (!active && !linkReady) {
			return false;
		}
		if (currentCommand == null || !(packet instanceof CommandPacket)) {
			if (packet instanceof CommandPacket) {
				retries = 0;
			}
			sendCommand(packet);
			return true;
		}
		return false;
	}

	final byte getCommandId() {
		CommandPacket command = currentCommand;
		return command != null ? command.getCommandId() : (byte) -1;
	}

	/**
	 * Only an answer to the outstanding command, or status 0xF1, ends the wait.
	 */
	final synchronized void handleResponse(ResponsePacket response) {
		if ((currentCommand != null && response.getCommandId() == currentCommand.getCommandId())
				|| response.getStatusCode() == -15) {
			clear();
		}
	}

	final synchronized void clear() {
		currentCommand = null;
		stopTimers();
	}

	/**
	 * Sends the outstanding command again when the reader asks for it, up to 4 times, then reports
	 * CRC_ERROR.
	 */
	final synchronized void retry() {
		if (currentCommand == null) {
			return;
		}
		stopTimers();
		if (retries >= 4) {
			controller.notifyError(ErrorCode.CRC_ERROR, "");
			clear();
		} else {
			retries++;
			sendCommand(currentCommand);
		}
	}

	final synchronized void stopTimers() {
		answerDue = 0;
	}

	final synchronized void stopAll() {
		stopTimers();
		currentCommand = null;
		retries = 0;
	}

	/**
	 * Counts down the wait for the outstanding command's answer; true once when it runs out.
	 */
	final synchronized boolean answerLate(int elapsed) {
		if (answerDue <= 0) {
			return false;
		}
		answerDue -= elapsed;
		return answerDue <= 0;
	}
}
