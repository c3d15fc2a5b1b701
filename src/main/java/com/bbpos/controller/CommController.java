package com.bbpos.controller;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;

import com.bbpos.dispatch.SwipeControllerFacade;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * DeviceController's mode manager: it keeps the one link to the reader (ReaderLink) and the mode it
 * runs in, sends each command as an Apdu and turns the reader's frames into DeviceController's
 * events. A command's table goes out as TLV, each key under its tag in TAGS (keys without a tag
 * are left out). The commands and what the reader sends back:
 * <ul>
 * <li>8000 device information (InitCommandTask) - 0001 the information (TLV), see deviceInfo;</li>
 * <li>8100 check card - 0101 waiting for a card [mode], 0102 the card [CardResult][TLV];</li>
 * <li>8200 start EMV - the reader then asks 0226 for the amount, 0228 for the PIN, 022B for the
 * terminal time, 0210 online processing [TLV], and ends with 0212 batch data [TLV] and 0201 the
 * result [DataEvent][TLV];</li>
 * <li>8202 amount (startTransaction), 8206 text the reader asked for (sendRawCommand), 8209 online
 * result (sendStringCommand), 8107 final confirmation (sendFinalConfirmResult), 800C cancel (sendCommand),
 * 8007 settings (sendCommandTable) - each answered by its code plus one, empty;</li>
 * <li>8236 PIN block (PinPanCommandTask) - 0237 [TLV]; 8004 PIN entry on the reader - 0005 [TLV];
 * 8231 encrypt data - 0232 [TLV]; 8104 APDUs (sendIndexedCommand, each as DF70 index, DF71 APDU)
 * - 0105 the answers in the same form.</li>
 * </ul>
 * At any time the reader may send 000F [BatteryLevel] or 0011 [ErrorCode]. A reply's p1 other
 * than 0 is an error: the ErrorCode at ordinal p1 - 1. An audio link that starts with the reader
 * plugged in reports it (postInit), as HeadsetReceiver does when it comes later.
 */
final class CommController {
	static ReaderLink connection;
	static DeviceController deviceController;
	static Apdu lastApdu;
	static volatile boolean busy = false;
	static volatile boolean waiting = false;
	static volatile boolean connecting = false;
	/** The step the exchange of lastApdu is at; each command starts at 0. */
	private static int state = 0;
	private static ConnectionType currentMode = ConnectionType.NONE;

	static final String[][] TAGS = {
			{"checkCardMode", "DF01"}, {"checkCardTimeout", "DF60"}, {"pinEntryTimeout", "DF61"},
			{"selectApplicationTimeout", "DF64"}, {"setAmountTimeout", "DF65"},
			{"onlineProcessTimeout", "DF67"}, {"finalConfirmTimeout", "DF68"}, {"emvOption", "DF02"},
			{"terminalTime", "9F21"}, {"orderID", "DF8233"}, {"randomNumber", "CA"}, {"pin", "DF28"},
			{"pan", "DF03"}, {"encPinKey", "DF8254"}, {"encDataKey", "DF8255"}, {"encMacKey", "DF8256"},
			{"amount", "9F02"}, {"cashbackAmount", "9F03"}, {"currencyCode", "5F2A"},
			{"transactionType", "9C"}, {"data", "DF8250"}, {"encWorkingKey", "DF8251"},
			{"encryptionMethod", "DF8252"}, {"encryptionKeySource", "DF8253"},
			{"encryptionPaddingMethod", "DF8257"}, {"keyUsage", "DF8258"}, {"macLength", "DF8259"}};

	CommController(DeviceController controller) {
		deviceController = controller;
	}

	static void setState(int newState) {
		state = newState;
	}

	static ConnectionType getCurrentMode() {
		return currentMode;
	}

	/**
	 * Ends the mode being left: its link is closed and the mode is NONE again. Leaving a mode that
	 * is not the current one changes nothing.
	 */
	static void resetMode(ConnectionType mode) {
		if (currentMode == mode && mode != ConnectionType.NONE) {
			if (connection != null) {
				connection.close();
			}
			connection = null;
			currentMode = ConnectionType.NONE;
			busy = false;
			waiting = false;
		}
	}

	/**
	 * The audio settings string, which is also handed to an older reader's SDK (SendBytesTask).
	 */
	static void setCommandString(String command) {
		AudioConfig.amount = command == null ? "" : command;
		AudioConfig.enabled = !AudioConfig.amount.equals("");
	}

	final void startMode(ConnectionType mode, BluetoothSocket socket, BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, GattCallbackHandler gattHandler, boolean flag, Object lock,
			Hashtable<String, String> config, InputStream input, OutputStream output, PipedInputStream pipedInput,
			PipedOutputStream pipedOutput) {
		final ReaderLink link = new ReaderLink(mode);
		try {
			switch (mode) {
				case AUDIO:
					link.sender = new AudioSender();
					link.receiver = new AudioCaptureReceiver(link);
					// A reader that already told its details (the older SDK's delegate path) needs
					// no probe.
					link.ready = config != null;
					break;
				case BLUETOOTH_2:
					link.sender = new OutputStreamSender(socket.getOutputStream());
					link.receiver = new StreamReceiver(link, socket.getInputStream());
					break;
				case BLUETOOTH_4:
					link.sender = new BluetoothGattSender(gatt, characteristic, lock);
					final GattCallbackHandler handler = gattHandler;
					link.receiver = new ReceiverBase() {
						protected void start() {
							handler.sink = link;
						}

						protected void stop() {
							handler.sink = null;
						}
					};
					break;
				case SERIAL:
					link.sender = new LoggingStreamSender(link, output);
					link.receiver = new LoggingStreamReceiver(link, input);
					break;
				case USB:
					link.sender = new OutputStreamSender(pipedOutput);
					link.receiver = new LoggingPipedReceiver(link, pipedInput);
					break;
				default:
					return;
			}
		} catch (IOException e) {
			deviceController.reportError(mode == ConnectionType.BLUETOOTH_2 ? ErrorCode.FAIL_TO_START_BTV2 : ErrorCode.COMM_ERROR, "");
			return;
		}
		link.ready = link.ready || mode != ConnectionType.AUDIO;
		connection = link;
		currentMode = mode;
		link.open();
		if (mode == ConnectionType.AUDIO && deviceController.isActive()) {
			deviceController.postInit();
		}
	}

	final void initMode() {
		state = 0;
		busy = false;
		waiting = false;
		connecting = false;
	}

	final void initReader() {
		if (claim()) {
			new Thread(new InitCommandTask(this)).start();
		}
	}

	final void sendTableCommand(Hashtable<String, Object> data) {
		if (claim()) {
			new Thread(new PinPanCommandTask(this, data)).start();
		}
	}

	final void checkCard(Hashtable<String, Object> data) {
		send(Commands.CMD_8100, data, null, true);
	}

	final void setEmvOption(Hashtable<String, Object> data) {
		send(Commands.CMD_8200, data, null, true);
	}

	final boolean startTransaction(Hashtable<String, Object> data) {
		return send(Commands.CMD_8202, data, null, false);
	}

	final void sendData(Hashtable<String, Object> data) {
		send(Commands.CMD_8231, data, null, true);
	}

	final void sendCommandTable(Hashtable<String, Object> data) {
		send(Commands.CMD_8007, data, null, true);
	}

	final void startPinEntry() {
		send(Commands.CMD_8004, null, "", true);
	}

	final void sendIndexedCommand(Hashtable<Integer, String[]> data) {
		String tlv = "";
		for (Map.Entry<Integer, String[]> entry : data.entrySet()) {
			for (String apdu : entry.getValue()) {
				tlv = tlv + HexUtil.getTlvValue(entry.getKey(), "DF70") + "DF71" + HexUtil.intToHex(apdu.length() / 2) + apdu;
			}
		}
		send(Commands.CMD_8104, null, tlv, true);
	}

	final void sendRawCommand(String text) {
		send(Commands.CMD_8206, null, HexUtil.bytesToHex(text.getBytes()), false);
	}

	final void sendStringCommand(String tlv) {
		send(Commands.CMD_8209, null, tlv, false);
	}

	final void sendFinalConfirmResult(boolean confirmed) {
		send(Commands.CMD_8107, null, confirmed ? "01" : "00", false);
	}

	final void sendCommand() {
		send(Commands.CMD_800C, null, "", false);
	}

	/**
	 * A command that starts an operation on the reader holds it busy until its result; another is
	 * refused with DEVICE_BUSY meanwhile.
	 */
	private static boolean claim() {
		if (busy) {
			deviceController.reportError(ErrorCode.DEVICE_BUSY, "");
			return false;
		}
		busy = true;
		return true;
	}

	/**
	 * Sends a command on a worker thread, its data the table's TLV or the hex given. Answers to
	 * the reader's own requests and the cancel are sent while it is busy; an operation claims it.
	 * False when a table value has no TLV form (INPUT_INVALID) or the reader is busy.
	 */
	private boolean send(final byte[] code, Hashtable<String, Object> table, String hex, final boolean operation) {
		String tlv = hex;
		if (table != null) {
			tlv = "";
			for (String[] tag : TAGS) {
				Object value = table.get(tag[0]);
				if (value != null) {
					String item = HexUtil.getTlvValue(value, tag[1]);
					if (item == null) {
						deviceController.reportError(ErrorCode.INPUT_INVALID, "");
						return false;
					}
					tlv = tlv + item;
				}
			}
		}
		if (operation && !claim()) {
			return false;
		}
		final byte[] data = HexUtil.hexToBytes(tlv);
		new Thread(new Runnable() {
			public void run() {
				ReaderLink link = linkReady() ? connection : null;
				if (link != null) {
					setState(0);
					lastApdu = new Apdu(code, (byte) 0, (byte) 0, data);
					waiting = true;
					link.send(lastApdu);
				} else if (operation) {
					busy = false;
				}
			}
		}).start();
		return true;
	}

	/**
	 * The guard of every command, as InitCommandTask's: a link must be there, the reader present,
	 * and an audio reader known to speak this protocol (else an older reader's SDK takes it).
	 */
	private static boolean linkReady() {
		if (connection == null) {
			deviceController.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
			return false;
		}
		if (!deviceController.isActive()) {
			deviceController.postNoDeviceDetected();
			return false;
		}
		if (connection.getType() == ConnectionType.AUDIO && !connection.ready && DeviceController.audioDevice == null) {
			connection.prepare();
		}
		return connection.ready;
	}

	/**
	 * A frame from the reader.
	 */
	static void onFrame(Apdu frame) {
		waiting = false;
		byte[] data = frame.data;
		if (frame.p1 != 0) {
			deviceController.reportError(ErrorCode.values()[(frame.p1 & 0xFF) - 1], "");
			return;
		}
		switch (frame.code()) {
			case 0x0001:
				busy = false;
				deviceController.postTableOnly(deviceInfo(parse(data, 0)));
				break;
			case 0x0101:
				deviceController.postCheckCardModeEvent(CardEntryMode.values()[data[0]]);
				break;
			case 0x0102:
				busy = false;
				deviceController.postCardResultTable(CardResult.values()[data[0]], parse(data, 1));
				break;
			case 0x0226:
				deviceController.postReadKeys();
				break;
			case 0x0228:
				deviceController.postLoadKeys();
				break;
			case 0x022B:
				deviceController.postUpdateFirmware();
				break;
			case 0x0210:
				deviceController.postText(HexUtil.bytesToHex(data));
				break;
			case 0x0212:
				deviceController.postName(HexUtil.bytesToHex(data));
				break;
			case 0x0201:
				busy = false;
				deviceController.postInfo(DataEvent.values()[data[0]], parse(data, 1));
				break;
			case 0x0237:
				busy = false;
				deviceController.postTableData(parse(data, 0));
				break;
			case 0x0005:
				busy = false;
				deviceController.postTableCommand(parse(data, 0));
				break;
			case 0x0232:
				busy = false;
				deviceController.postBoolTableEvent(true, parse(data, 0));
				break;
			case 0x0105:
				busy = false;
				Hashtable<Integer, String> answers = new Hashtable<Integer, String>();
				List<String[]> items = tlv(HexUtil.bytesToHex(data));
				for (int i = 0; i + 1 < items.size(); i += 2) {
					answers.put(Integer.parseInt(items.get(i)[1], 16), items.get(i + 1)[1]);
				}
				deviceController.postIntTableEvent(answers);
				break;
			case 0x000F:
				deviceController.postBatteryEvent(BatteryLevel.values()[data[0]]);
				break;
			case 0x0011:
				deviceController.reportError(ErrorCode.values()[data[0]], "");
				break;
			case 0x000D:
				// The cancel ends whatever ran.
				busy = false;
				break;
			case 0x0008:
				busy = false;
				deviceController.postTable(parse(data, 0));
				break;
			default:
				// 0203, 0207, 020A, 0108: the reader took the answer.
				break;
		}
	}

	/**
	 * The items of a BER-TLV hex string as {tag, value} pairs, in order.
	 */
	static List<String[]> tlv(String hex) {
		List<String[]> items = new ArrayList<String[]>();
		byte[] data = HexUtil.hexToBytes(hex);
		int i = 0;
		while (i < data.length) {
			int start = i;
			if ((data[i++] & 0x1F) == 0x1F) {
				while ((data[i++] & 0x80) != 0) {
				}
			}
			String tag = hex.substring(2 * start, 2 * i);
			int length = data[i++] & 0xFF;
			if (length > 0x80) {
				int count = length - 0x80;
				length = 0;
				while (count-- > 0) {
					length = (length << 8) | (data[i++] & 0xFF);
				}
			}
			items.add(new String[] {tag, hex.substring(2 * i, 2 * (i + length))});
			i += length;
		}
		return items;
	}

	/**
	 * The reader's TLV as a table keyed by tag, from offset on, its card, PIN and MAC tags also
	 * under the names the BBposEmv SDK gives them (maskedPAN, encTrack2, epb, mac...).
	 */
	private static Hashtable<String, String> parse(byte[] data, int offset) {
		byte[] rest = new byte[Math.max(0, data.length - offset)];
		System.arraycopy(data, offset, rest, 0, rest.length);
		return SwipeControllerFacade.parseTags(HexUtil.bytesToHex(rest));
	}

	/**
	 * The device information under the names the WisePad SDK gives the same tags: D3 productID,
	 * D8 uid, DF25 vendorID, DB emvKsn, and as text D7 firmwareVersion, DF10 coprocessorVersion,
	 * DF5D deviceSettingVersion, DF5E terminalSettingVersion.
	 */
	private static Hashtable<String, String> deviceInfo(Hashtable<String, String> tags) {
		String[][] names = {{"D3", "productID"}, {"D8", "uid"}, {"DF25", "vendorID"}, {"DB", "emvKsn"}, {"D7", "firmwareVersion"},
				{"DF10", "coprocessorVersion"}, {"DF5D", "deviceSettingVersion"}, {"DF5E", "terminalSettingVersion"}};
		Hashtable<String, String> info = new Hashtable<String, String>(tags);
		for (int i = 0; i < names.length; i++) {
			String value = tags.get(names[i][0]);
			if (value != null) {
				info.put(names[i][1], i < 4 ? value : new String(HexUtil.hexToBytes(value)));
			}
		}
		return info;
	}
}
