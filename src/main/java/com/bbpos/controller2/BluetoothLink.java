/*
 * Runs the Bluetooth link to a reader over either a classic socket (BLUETOOTH_2) or a BLE GATT
 * characteristic (BLUETOOTH_4). Connecting with setSocket or connectGatt resets the sequence
 * counters, starts the receive and send threads and writes a fixed handshake. The first reply,
 * handled in onDataReceived, decides whether the module uses wrapped frames with 16-bit sequence
 * numbers, ACKs and checksums. Unwrapped packets go to parseFrame, which removes escapes, checks
 * length and CRC, and turns each packet into a status event or a PosMessage. enqueue queues
 * outgoing commands and wakes any thread waiting on queueLock, while sendCommand frames a command
 * and writeBytes sends it on whichever transport is active.
 */
package com.bbpos.controller2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

final class BluetoothLink {

	BluetoothAdapter adapter;
	DeviceController listener;
	private Context context;

	/**
	 * Cancelled and cleared by both setSocket and shutdown.
	 */
	BluetoothConnectThread sessionHandler;
	private OutputStream outputStream;
	InputStream inputStream;
	private com.bbpos.controller3.CryptoStream cryptoStream;
	private com.bbpos.controller3.CryptoCipher cryptoCipher;
	protected BluetoothGatt gatt;
	protected BluetoothGattCharacteristic characteristic;
	static final Object syncLock = new Object();
	/**
	 * Lock the BLE writer thread waits on. connectGatt sets it to the crypto stream object passed
	 * in, and writeBytes notifies it after queuing bytes, so it must be set before any BLUETOOTH_4
	 * write.
	 */
	protected static Object writeLock;
	protected static BluetoothSocket socket = null;
	/**
	 * While true, incoming frames carry a trailing checksum and are classified by onDataReceived,
	 * and sendCommand wraps outgoing commands. It is set on connect and cleared once the module
	 * answers 0x66.
	 */
	boolean dualMode;
	private ReaderThread readerThread;
	private ReceiveThread receiveThread = new ReceiveThread(this);
	private SendThread sendThread = new SendThread(this);
	private BleWriteThread writerThread;

	/**
	 * Set from pendingDevice once the module mode is known, or directly by connectSocket.
	 */
	protected static BluetoothDevice connectedDevice = null;
	private BroadcastReceiver receiver;

	// Bluetooth SPP Profile UUID
	private static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	// Bluetooth 4.0 GATT UUIDs
    private static final UUID serviceUuid = UUID.fromString("0000FFA0-0000-1000-8000-00805F9B34FB");
	private static final UUID notifyUuid = UUID.fromString("0000FFA1-0000-1000-8000-00805F9B34FB");
	private static final UUID dataUuid = UUID.fromString("0000FFA2-0000-1000-8000-00805F9B34FB");
	private static final UUID sendUuid = UUID.fromString("0000FFA3-0000-1000-8000-00805F9B34FB");
	private static final UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

	/** Link state: 0 closed, 5 socket open, 6 module mode known, 7 closing */
	int state;
	boolean legacyFormat = true;

	protected static final byte[] magicBytes =
			new byte[]{(byte)0x73, (byte)0x16, (byte)0x0B, (byte)0xC3};
	/** The command awaiting a reply from the reader */
	Command currentCommand;
	/** True while the link threads should keep running */
	boolean running = false;
	/** The last sequence number received from the reader */
	int lastSequence;
	/** The next sequence number to use */
	int sequence;
	/** The number of send attempts for the packet in progress */
	int retryCount;
	/** The device being connected */
	BluetoothDevice pendingDevice = null;
	/** A list of packets waiting to be sent */
	ArrayList<Command> commandQueue = new ArrayList<Command>();
	Object queueLock = new Object();

	/** True if waiting for an ACK from the last command sent */
	boolean awaitingAck = false;
	/** True until the first reply shows whether the module is dual mode */
	boolean resending = false;


	protected BluetoothLink(Context context, DeviceController listener) {
		this.listener = listener;
		this.context = context;
		adapter = BluetoothAdapter.getDefaultAdapter();
	}


	/**
	 * Returns 0x55 minus the low byte of the sum of all bytes. Signed bytes still give the right
	 * low byte: {0x95, 0x10} sums to -107+16=-91, whose low byte is 0xA5, and 0x55-0xA5 cast to a
	 * byte is 0xB0.
	 */
	private static byte computeChecksum(byte[] buffer) {
		int sum = 0;

		for (int i = 0; i < buffer.length; ++i) {
			sum = sum + (int)buffer[i];
		}

		sum = sum & 0xFF;

		return (byte) (0x55 - sum);
	}

	/**
	 * Synchronized on this, like shutdown, so a state written here is seen by code that reads it
	 * under the same lock.
	 */
	private synchronized void setState(int newState) {
		state = newState;
	}

	/**
	 * Handles data received from the link, unwrapping dual mode frames
	 * @param data the data received
	 */
	void onDataReceived(byte[] data) {
		// Any exception, for example an index past the end of a short frame, abandons the frame
		// without notice.
		try {
			// In dual mode the last byte is a checksum over all the others, and a frame whose
			// checksum does not match is dropped.
			if (dualMode) {
				byte[] body = new byte[data.length - 1];
				System.arraycopy(data, 0, body, 0, body.length);
				if (computeChecksum(body) != data[body.length]) {
					return;
				}
			}
			// Without dual mode the data is an unwrapped packet: it is parsed, and a thread
			// waiting on queueLock is woken.
			if (!dualMode) {
				parseFrame(data);
				synchronized (queueLock) {
					queueLock.notify();
				}
			} else if (data[0] == 0x66) {
				// Reply 0x66 marks a dual mode module. The pending command is cleared, dualMode is
				// turned off and a 0x50 message carrying DeviceController.dualModeParam is then
				// sent unwrapped.
				clearCommand();
				resending = false;
				listener.log("This is dual mode module");
				setState(6);
				connectedDevice = pendingDevice;
				pendingDevice = null;
				dualMode = false;
				byte[] params = new byte[3];
				params[0] = DeviceController.dualModeParam;
				params[2] = (byte) 0xFA;
				sendCommand(new PosMessage((byte) 0x50, params));
			} else if (data[0] == 0x77) {
				// Reply 0x77 shuts the link down on a new thread, so this call returns without
				// waiting for shutdown's stream closes and joins.
				ConnectionShutdownTask task = new ConnectionShutdownTask(this);
				new Thread(task).start();
			} else if (data[3] == 0x02) {
				// Type 0x02 at offset 3 means the module is not dual mode. The listener hears of
				// the connection according to the transport, and the wrapped format stays on.
				clearCommand();
				resending = false;
				if (DeviceController.getMode() == ConnectionType.BLUETOOTH_2) {
					listener.onDeviceConnected(pendingDevice);
				} else if (DeviceController.getMode() == ConnectionType.BLUETOOTH_4) {
					listener.onGattConnected();
				}
				listener.log("This is NOT dual mode module");
				setState(6);
				connectedDevice = pendingDevice;
				pendingDevice = null;
			} else if (data[3] == 0x41) {
				// ACK for the packet with the current sequence number
				if ((((data[4] & 0xFF) << 8) | (data[5] & 0xFF)) == sequence) {
					// An ACK counts only if its big-endian sequence in bytes 4 and 5 matches ours.
					// The counter then wraps at 16 bits, so 65535 is followed by 0.
					awaitingAck = false;
					sequence = (sequence + 1) % 65536;
					// The first ACK after connecting, while resending is still true, also settles
					// that the module is not dual mode.
					if (resending) {
						resending = false;
						if (DeviceController.getMode() == ConnectionType.BLUETOOTH_2) {
							listener.onDeviceConnected(pendingDevice);
						} else if (DeviceController.getMode() == ConnectionType.BLUETOOTH_4) {
							listener.onGattConnected();
						}
						listener.log("This is NOT dual mode module");
						setState(6);
						connectedDevice = pendingDevice;
						pendingDevice = null;
					}
					// Wakes a thread waiting on queueLock now that the ACK has arrived.
					synchronized (queueLock) {
						queueLock.notify();
					}
				}
			} else if (data[3] == 0x42) {
				// Data packet: acknowledge it and handle its body once
				int length = data[15] & 0xFF;
				// The body length is byte 15, the body starts at byte 16 and its length checksum
				// follows at 16+length, so a length of 3 needs at least 20 bytes.
				int remoteSequence = ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
				byte[] body = new byte[length];
				System.arraycopy(data, 16, body, 0, body.length);
				if (computeLengthChecksum(body) == data[length + 16]) {
					// The ACK echoes the sender's two sequence bytes and ends with computeChecksum
					// over its first eight bytes.
					ByteArrayOutputStream ack = new ByteArrayOutputStream();
					ack.write(0x55);
					ack.write(0x06);
					ack.write(0x00);
					ack.write(0x02);
					ack.write(data[4]);
					ack.write(data[5]);
					ack.write(0x00);
					ack.write(0x42);
					ack.write(computeChecksum(ack.toByteArray()));
					writeBytes(ack.toByteArray());
					// A repeated sequence number is acknowledged again but not parsed twice.
					// lastSequence starts at -1, so sequence 0 is accepted first.
					if (lastSequence != remoteSequence) {
						lastSequence = remoteSequence;
						parseFrame(body);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Like computeChecksum, but it adds the length twice and starts from 0x75. For body {0x01,
	 * 0x02} the sum is 3+2+2=7, giving 0x75-7=0x6E.
	 */
	private static byte computeLengthChecksum(byte[] commandData) {
        int sum = 0;

        for (int i = 0; i < commandData.length; i++) {
            sum += (int) commandData[i];
        }

        sum = sum + commandData.length + commandData.length;

        return (byte) (0x75 - (sum & 0xFF));
    }

	/**
	 * Only a PosMessage becomes currentCommand and gets a fresh reader thread. Every command sets
	 * awaitingAck, which a matching 0x41 ACK clears.
	 */
	private void sendCommand(Command command) {
		if (command != null) {
			byte[] commandData = command.encode();
            if (command instanceof PosMessage) {
            	currentCommand = (PosMessage) command;
            	this.stopReader();
            	readerThread = new ReaderThread(this);
            	readerThread.start();
            }
            awaitingAck = true;
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            // The wrapped frame is 15 header bytes, then the command, its length checksum and a
            // checksum over everything before it. A 10-byte command gives byte 1 = 24, byte 10 =
            // 18, byte 14 = 10 and 27 bytes in all.
            if (dualMode) {
            	frame.write(0x55);
            	frame.write((byte) (commandData.length + 14));
            	frame.write(0x00);
            	frame.write(0x43);
            	// The sequence goes in big-endian and advances only when its ACK arrives, so
            	// sending again before that reuses the same number.
            	frame.write((byte) (sequence >> 8));
            	frame.write((byte) (sequence));
            	frame.write(0x00);
            	frame.write(0x01);
            	frame.write((byte) 0x95);
            	frame.write(25);
            	frame.write((byte) (commandData.length + 8));
            	frame.write(0x1B);
            	frame.write(0x12);
            	frame.write((byte)0x82);
            	frame.write((byte) (commandData.length));
            	frame.write(commandData, 0, commandData.length);
            	frame.write(computeLengthChecksum(commandData));
            	frame.write(computeChecksum(frame.toByteArray()));
            	writeBytes(frame.toByteArray());
            } else {
            	writeBytes(commandData);
            }
		}
	}

	/**
	 * Synchronized, so writes from different threads go out one at a time. BLUETOOTH_2 writes to
	 * the socket stream and flushes it, BLUETOOTH_4 appends to the BLE writer thread's queue and
	 * notifies writeLock, and any other mode writes nothing.
	 */
	@SuppressLint("NewApi")
	final synchronized void writeBytes(byte[] bytes) {
		try {
			if (DeviceController.getMode() == ConnectionType.BLUETOOTH_2) {
				outputStream.write(bytes, 0, bytes.length);
				outputStream.flush();
			} else if (DeviceController.getMode() == ConnectionType.BLUETOOTH_4) {
				writerThread.queue.add(bytes);

				synchronized (writeLock) {
					writeLock.notify();
				}
			}
		} catch (IOException e) {
			// A failed socket write tears the whole link down.
			shutdown();
		}
	}

	/**
	 * Handles a complete packet of data received from the reader
	 * @param inbuf the data received
	 */
	final void parseFrame(byte[] inbuf) {
		// Undoes escaping: 0xAA and 0xBB are dropped and 0xCC makes the next byte literal, so
		// {0x01, 0xCC, 0xAA, 0x02} becomes {0x01, 0xAA, 0x02}.
		ByteArrayOutputStream temp = new ByteArrayOutputStream();
		for (int i = 0; i < inbuf.length; i++) {
			if ((inbuf[i] == (byte)0xAA) || (inbuf[i] == (byte)0xBB)) {
				// Ignore escape characters
				continue;
			} else if (inbuf[i] == (byte)0xCC) {
				// Write the next byte
				i++;
				temp.write(inbuf[i]);
			} else {
				temp.write(inbuf[i]);
			}
		}
		byte[] buffer = temp.toByteArray();

		// 0 = valid, -2 = CRC failure, -3 = wrong length
		int status = 0;
		byte[] payload = buffer;
		if (buffer.length >= 4) {
			// A status frame is 0xF1, two bytes and a CRC byte, and only its first four bytes are
			// kept.
			if (buffer[0] == (byte)0xF1) {
				// Check CRC of status byte
				byte[] packet = new byte[3];
				System.arraycopy(buffer, 0, packet, 0, packet.length);
				int crc = Crc16.compute(packet);
				if (crc != buffer[packet.length]) {
					status = -2;
					payload = new byte[4];
					System.arraycopy(buffer, 0, payload, 0, 4);
				} else {
					payload = new byte[4];
					System.arraycopy(buffer, 0, payload, 0, 4);
				}
			} else {
				if (buffer.length >= 5) {

					// Other frames have a big-endian length in bytes 2 and 3, then that many data
					// bytes and a CRC byte. With length 3 the frame needs at least 8 bytes, the
					// CRC is computed over the first 7 and compared with byte 7, and any bytes
					// after it are dropped.
					int length = ((buffer[2] & 0xFF) << 8) | (buffer[3] & 0xFF);
					if (buffer.length >= length + 5) {
						byte[] packet = new byte[length + 4];
						System.arraycopy(buffer, 0, packet, 0, packet.length);

						int crc = Crc16.compute(packet);
						if (crc != buffer[packet.length]) {
							status = -2;
							payload = new byte[length + 5];
							System.arraycopy(buffer, 0, payload, 0, payload.length);
						} else {
							payload = new byte[length + 5];
							System.arraycopy(buffer, 0, payload, 0, payload.length);
						}
					} else {
						status = -3;
					}
				} else {
					status = -3;
				}
			}

		} else {
			status = -3;
		}
		try {
			// A failure while logging is ignored, so the frame is still handled.
			String hexPayload = HexUtils.toHexString(payload);
			if (status == -2) {
				listener.log("in:" + hexPayload + " (CRC Fail)");
				DebugLog.write("in:" + hexPayload + " (CRC Fail)");
			} else if (status == -3) {
				listener.log("in:" + hexPayload + " (Wrong Length)");
				DebugLog.write("in:" + hexPayload + " (Wrong Length)");
			} else {
				listener.log("in:" + hexPayload + " (CRC Success)");
				DebugLog.write("in:" + hexPayload + " (CRC Success)");
			}
		} catch (Exception e) {
		}

		// Invalid frames are dropped
		if ((status != -3) && (status != -2)) {
			// A status frame goes to the listener as a StatusEvent. Any other frame is rebuilt as
			// a PosMessage from its first two bytes and its data, then handed to
			// DeviceController.sendCommand.
			if (payload[0] == (byte)0xF1) {
				listener.notifyStatus(new StatusEvent(payload[1], payload[2]));
			} else {
				try {
					int payloadLength = ((payload[2] & 0xFF) << 8) | (payload[3] & 0xFF);
					byte[] bytes = new byte[payloadLength];
					System.arraycopy(payload, 4, bytes, 0, bytes.length);
					DeviceController.sendCommand(
							new PosMessage(payload[0], payload[1], bytes));

				} catch (Exception e) {
				}
			}
		}
	}

	protected final void disconnect() {
		// shutdown runs first, so the link is closed even if the later steps throw.
		shutdown();
		try {
			context.unregisterReceiver(null);
			receiver = null;
		}
		catch (Exception e) {
		}
	}

	/**
	 * Turns dualMode on before setSocket, so replies to the handshake are checksum-checked and
	 * classified by onDataReceived.
	 */
	protected final synchronized void connectSocket(BluetoothDevice device, BluetoothSocket socket2) {
		dualMode = true;
		connectedDevice = device;
		socket = socket2;
		setSocket(socket);
	}

	@TargetApi(18)
	protected final synchronized void connectGatt(BluetoothGatt newGatt, BluetoothGattCharacteristic newCharacteristic, com.bbpos.controller3.CryptoCipher newCipher, Object newCryptoStream) {
		// Without a Bluetooth adapter the BLE link fails at once and nothing is started.
		if (adapter == null) {
			listener.notifyError(ErrorCode.FAIL_TO_START_BTV4);
			return;
		}
		this.gatt = newGatt;
		this.characteristic = newCharacteristic;
		if (characteristic.getUuid().equals(dataUuid)) {
			legacyFormat = true;
		}
		// The cipher serves as the input stream that shutdown later closes.
		this.inputStream = newCipher;
		receiveThread = new ReceiveThread(this);
	    receiveThread.start();
	    // writeLock is assigned before the writer thread starts, because writeBytes notifies it on
	    // every BLE write.
	    writeLock = newCryptoStream;
	    running = true;
	    dualMode = true;
	    resending = true;
        // The first outgoing sequence is 0, and lastSequence is -1 so the reader's sequence 0 is
        // not taken as a repeat.
        sequence = 0;
        lastSequence = -1;
		this.sendThread = new SendThread(this);
		sendThread.start();

		writerThread = new BleWriteThread(this);
		writerThread.start();
        // The handshake goes straight to the characteristic rather than through writeBytes, and
        // its reply decides the module mode in onDataReceived.
        characteristic.setValue(HexUtils.fromHexString("5507003F0000000101B8"));
		gatt.writeCharacteristic(characteristic);
	}

	/**
	 * Initialize the link from a BluetoothSocket
	 */
	protected final synchronized void setSocket(BluetoothSocket device) {
        // Cancel any thread attempting to make a connection
        if (sessionHandler != null) {
        	// A connect attempt still running is cancelled before the new socket is used.
        	sessionHandler.cancel();
        	sessionHandler = null;
        }

        // Get the BluetoothSocket input and output streams
        try {
        	socket = device;
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
        } catch (IOException e) {
			// If the streams can't be opened, the mode is reset, the socket is closed and
			// FAIL_TO_START_BTV2 is reported, and no threads are started.
			DeviceController.setMode(ConnectionType.NONE);
        	disconnect();
        	try {
        		socket.close();
        	} catch (IOException closeError) {
        	}
        	pendingDevice = null;
			listener.notifyError(ErrorCode.FAIL_TO_START_BTV2);
            return;
        }
		// State 5 with resending true means the socket is open but the module mode is still
		// unknown, and the first reply moves it to 6.
		running = true;
		resending = true;
		this.setState(5);

        sequence = 0;
        lastSequence = -1;
        receiveThread = new ReceiveThread(this);
        receiveThread.start();
		sendThread = new SendThread(this);
		sendThread.start();
		// The handshake is written raw through writeBytes, then a DelayedCheckTask runs on its own
		// thread.
		writeBytes(HexUtils.fromHexString("5507013F0000000101B7"));
		new Thread(new DelayedCheckTask(this)).start();
	}

	protected final void onDeviceLost(StatusEvent message) {
		// Only a status event for the command in progress clears it, and other events leave
		// currentCommand alone.
		if ((currentCommand != null) && (message.getCommandId() == currentCommand.getCommandId())) {
			clearCommand();
		}
	}

	/**
	 * Refuses a PosMessage while one is awaiting its reply, returning false. Any other command is
	 * queued, retryCount is reset and a thread waiting on queueLock is woken.
	 */
	protected final boolean enqueue(Command command) {
		// Drop PosMessages while another command is in progress
		if ((currentCommand != null) && (command instanceof PosMessage)) {
			return false;
		}
		// We aren't waiting on the reader, so item can be queued
		this.stopReader();
		retryCount = 0;
		synchronized (commandQueue) {
			commandQueue.add(command);
		}
		synchronized (queueLock) {
			queueLock.notify();
		}
		return true;
	}

	/**
	 * Cancels and forgets the reader thread, and does nothing when none is running.
	 */
	protected final void stopReader() {
		if (readerThread != null) {
			readerThread.cancel();
			readerThread = null;
		}
	}

	/**
	 * Drops the command in progress and its reader, so enqueue accepts PosMessages again.
	 */
	protected final void clearCommand() {
		currentCommand = null;
		this.stopReader();
	}

	/**
	 * Unlike shutdown, it closes no streams and leaves state unchanged. running is cleared before
	 * queueLock is notified, so a thread woken there reads it as false.
	 */
	protected final void stopThreads() {
		try {
			context.unregisterReceiver(null);
		} catch (Exception e) {
		}
		running = false;
		if (receiveThread != null) {
			try {
				receiveThread.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			receiveThread = null;
		}
		synchronized (queueLock) {
			queueLock.notify();
		}
		if (sendThread != null) {
			try {
				sendThread.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			sendThread = null;
		}
	}

	/**
	 * Builds a CryptoStream and a CryptoCipher over it and keeps both in fields. On any exception
	 * it reports FAIL_TO_START_BTV4, disconnects, closes and drops gatt, and returns null.
	 */
	@SuppressLint("NewApi")
	protected final com.bbpos.controller3.CryptoCipher createCipher() {
		try {
			cryptoStream = new com.bbpos.controller3.CryptoStream();
			cryptoCipher = new com.bbpos.controller3.CryptoCipher(cryptoStream);
			return cryptoCipher;
		} catch (Exception e) {
			listener.notifyError(ErrorCode.FAIL_TO_START_BTV4);
			if (gatt != null) {
				gatt.disconnect();
				gatt.close();
				gatt = null;
			}
		}
		return null;
	}

	protected final synchronized void shutdown() {
		// States 7 and 0 return at once, and 7 is set before anything is closed, so a nested call
		// on this thread (such as a failing writeBytes) returns early.
		if (this.state == 7 || this.state == 0) {
			return;
		}
		running = false;
		synchronized (queueLock) {
			queueLock.notify();
		}
		this.setState(7);

		if (this.outputStream != null) {
			try {
				this.outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (this.inputStream != null) {
			try {
				this.inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The receive thread is not joined from itself, since a thread that joins itself waits
		// forever.
		if (receiveThread != null && receiveThread != Thread.currentThread()) {
			try {
				receiveThread.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			receiveThread = null;
		}

		if (sendThread != null) {
			try {
				sendThread.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
			sendThread = null;
		}

		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (sessionHandler != null) {
			sessionHandler.cancel();
			sessionHandler = null;
		}

		// Ends in state 0 and tells the listener to disconnect unless
		// DeviceController.transactionMode is set.
		this.setState(0);
		if (!DeviceController.transactionMode) {
			listener.disconnect();
		}
	}

	/**
	 * Unlike shutdown, it only clears running, sets state 0 and disconnects gatt, without closing
	 * streams or joining threads.
	 */
	@TargetApi(18)
	protected final synchronized void disconnectGatt() {
		running = false;

		this.setState(0);
		if (gatt != null) {
			gatt.disconnect();
		}
	}

	protected final void startRetryThread() {
		new Thread(new RetryTask(this)).start();
	}

	/**
	 * Returns -1 when no command is in progress.
	 */
	protected final byte getCommandId() {
		return currentCommand != null ? currentCommand.getCommandId() : (byte)-1;
	}

}
