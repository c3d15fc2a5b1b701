package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.YearMonth;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * Stand-in, not product code: the Bluetooth PIN-pad card reader that com.bbpos.bluetooth drives
 * (the app's IC_BBPOS and M368 models). A reader is a device and is not rebuilt; this one is a
 * bonded classic Bluetooth device behind Robolectric's Bluetooth shadows. It answers a discovery
 * with ACTION_FOUND, and once the app's RFCOMM socket connects, it talks over that socket's
 * streams: frames 0xAA ... 0xBB with 0xCC escapes around packets [flag, command, length (2), data,
 * check] and statuses [0xF1, command, status, check]. Each app command gets status 0x00, then the
 * answers its meaning calls for; the reader's own commands go out one at a time, each after the
 * app's status for the one before. When the app closes its link, the reader, still on, waits for
 * the next one.
 *
 * The card is the one standin.Card loads when a card is presented; its PIN is what the cardholder
 * "types" on the pad. Keys: everything is 3DES under Card.masterKey() - the PIN block (ISO 9564
 * format 0, ECB), track 2 (BCD, 'D' for '=', 'F' padded, ECB), the data to encrypt (CBC, zero IV)
 * and the chip's cryptogram (the CBC MAC of amount, currency and counter).
 */
public final class PadReader {
	public static final String NAME = "M368-0001";
	public static final String ADDRESS = "00:11:22:33:44:58";
	private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/** The app commands this reader knows, sorted. */
	private static final int[] COMMANDS = {0x04, 0x08, 0x0C, 0x12, 0x24, 0x2C, 0x42, 0x70, 0x7A, 0x7C, 0x86};

	public final BluetoothDevice device;
	private final Context context;
	private final BluetoothAdapter adapter;
	private BluetoothSocket socket;
	private volatile OutputStream toApp;
	private InputStream fromApp;
	private volatile boolean running = true;
	/** When set, app commands are read and left unanswered, as by a reader that hangs. */
	public volatile boolean silent;

	private final ArrayDeque<byte[]> outbox = new ArrayDeque<byte[]>();
	private int awaiting = -1;
	private int counter;
	private String amount = "000000000000";
	private String currency = "0156";
	private int type = 0x04;
	private boolean inEmv;
	private Card card;
	private final ByteArrayOutputStream toEncrypt = new ByteArrayOutputStream();

	private PadReader(Context context) throws IOException {
		this.context = context;
		adapter = BluetoothAdapter.getDefaultAdapter();
		device = adapter.getRemoteDevice(ADDRESS);
		shadowOf(device).setName(NAME);
		shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
		shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		link();
	}

	/** A fresh socket for the app's next link: Robolectric hands every RFCOMM socket of the process out as this one. */
	private void link() throws IOException {
		ShadowBluetoothDevice.reset();
		socket = device.createRfcommSocketToServiceRecord(SPP);
		toApp = shadowOf(socket).getInputStreamFeeder();
		fromApp = shadowOf(socket).getOutputStreamSink();
	}

	/** Powers the reader on: it answers discoveries and serves the app once its socket connects. */
	public static PadReader start(Context context) throws IOException {
		PadReader reader = new PadReader(context);
		Thread thread = new Thread(reader::run, "PadReader");
		thread.setDaemon(true);
		thread.start();
		return reader;
	}

	/** The reader drops the link, as when it is switched off mid-way. */
	public void drop() throws IOException {
		running = false;
		toApp.close();
	}

	private void run() {
		try {
			while (running) {
				serve();
				// the app let its link go: the reader, still on, waits for the next one
				if (running) {
					link();
				}
			}
		} catch (Exception e) {
			running = false;
		}
	}

	/** Answers a discovery, then serves one link until the app closes it. */
	private void serve() throws Exception {
		outbox.clear();
		awaiting = -1;
		inEmv = false;
		boolean found = false;
		while (running && !socket.isConnected()) {
			if (device.createRfcommSocketToServiceRecord(SPP) != socket) {
				// the socket Robolectric hands out is another reader's now: this one is gone
				running = false;
			}
			if (adapter.isDiscovering() && !found) {
				found = true;
				Intent intent = new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
				new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(intent));
			}
			found &= adapter.isDiscovering();
			Thread.sleep(20);
		}
		if (!running) {
			return;
		}
		// polling tells the app the reader is there, and its EMV version (03 40)
		send(0x51, new byte[] {0, 0, 0, 0, 0, 0, 0x03, 0x40});
		while (running) {
			byte[] packet = readPacket();
			if (packet == null) {
				return;
			}
			if (packet[0] == (byte) 0xF1) {
				onStatus(packet[1] & 0xFF, packet[2] & 0xFF);
			} else if (!silent) {
				onCommand(packet[1] & 0xFF, Arrays.copyOfRange(packet, 4, packet.length - 1));
			}
		}
	}

	/** The next packet with a good check byte, unescaped; null once the app closed its side. */
	private byte[] readPacket() throws IOException, InterruptedException {
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		boolean inFrame = false;
		while (running) {
			int b = nextByte();
			if (b == -1) {
				return null;
			}
			if (b == 0xAA) {
				packet.reset();
				inFrame = true;
			} else if (inFrame && b == 0xCC) {
				packet.write(nextByte());
			} else if (inFrame && b == 0xBB) {
				inFrame = false;
				byte[] bytes = packet.toByteArray();
				if (bytes.length >= 4 && check(Arrays.copyOf(bytes, bytes.length - 1)) == bytes[bytes.length - 1]) {
					return bytes;
				}
			} else if (inFrame) {
				packet.write(b);
			}
		}
		return null;
	}

	private int nextByte() throws InterruptedException {
		while (running) {
			try {
				return fromApp.read();
			} catch (IOException e) {
				// a piped stream reports its last writer thread ending; the next write revives it
				Thread.sleep(5);
			}
		}
		return -1;
	}

	private void onStatus(int command, int status) throws IOException {
		if (command != awaiting) {
			return;
		}
		if (status == 0xF2 || status == 0xF0) {
			write(outbox.peek());
			return;
		}
		outbox.poll();
		awaiting = -1;
		sendNext();
	}

	private void onCommand(int command, byte[] data) throws Exception {
		if (Arrays.binarySearch(COMMANDS, command) < 0) {
			writeStatus(command, 0xF1); // not available
			return;
		}
		writeStatus(command, 0x00);
		switch (command) {
			case 0x08:
				sendDeviceInfo();
				break;
			case 0x86:
				inEmv = true;
				String tlv = hex(Arrays.copyOfRange(data, 2, data.length));
				String given = tag(tlv, "9F02");
				if (given != null && tag(tlv, "5F2A") != null && tag(tlv, "9C") != null) {
					amount = given;
					currency = tag(tlv, "5F2A");
					type = Integer.parseInt(tag(tlv, "9C"), 16);
					presentCard();
				} else {
					send(0x05, new byte[0]);
				}
				break;
			case 0x7C:
				send(0x05, new byte[0]);
				break;
			case 0x04:
				amount = hex(Arrays.copyOfRange(data, 0, 6));
				currency = hex(Arrays.copyOfRange(data, 12, 14));
				type = data[14] & 0xFF;
				presentCard();
				break;
			case 0x7A:
				inEmv = false;
				presentCard();
				break;
			case 0x2C:
				inEmv = false;
				break;
			case 0x70:
				sendPin();
				break;
			case 0x42:
				encryptSlice(data);
				break;
			case 0x12:
				sendEmvResult(hex(data));
				break;
			default: // 0x0C enable, 0x24 final confirm
				break;
		}
	}

	private String ksn() {
		return ksn(counter);
	}

	private static String ksn(int counter) {
		return "FFFF" + ADDRESS.replace(":", "") + String.format(Locale.ENGLISH, "%04X", counter & 0xFFFF);
	}

	private void sendDeviceInfo() throws IOException {
		ByteArrayOutputStream info = new ByteArrayOutputStream();
		// status, tracks 1 and 2, hardware 1.0, bootloader 1.0, firmware 3.40, no USB, not
		// charging, 3.8 V, product 0368, coprocessor 01 00 00
		info.write(bytes("000C01000100032800003EC00368010000"));
		// the PIN and track KSNs count up with each use of their keys; the EMV one stays as issued,
		// no EMV key being used here, and is the number the app binds and signs in the terminal with
		for (byte[] ksn : new byte[][] {bytes(ksn()), bytes(ksn(0)), bytes(ksn())}) {
			info.write(ksn.length);
			info.write(ksn);
		}
		info.write(0);
		send(0x09, info.toByteArray());
	}

	/** The card is swiped, or inserted when it is a chip card; the reader asks for it first. */
	private void presentCard() throws Exception {
		card = Card.load();
		counter++;
		send(card.chip ? 0x35 : 0x32, new byte[0]);
		if (!card.chip) {
			ByteArrayOutputStream block = new ByteArrayOutputStream();
			block.write(4); // magnetic stripe read
			block.write(bytes("5400FA"));
			block.write(card.pan.length());
			block.write(bytes(card.pan.substring(0, 6) + card.pan.substring(card.pan.length() - 4)));
			block.write(bytes(card.expiry));
			block.write(String.format(Locale.ENGLISH, "%-26s", card.holder).getBytes("US-ASCII"));
			block.write(bytes(ksn()));
			block.write(bytes("0" + card.serviceCode));
			block.write(des(Cipher.ENCRYPT_MODE, "ECB", bytes(padF(card.track2().replace('=', 'D'), 48))));
			sendChunked(0x7B, block.toByteArray());
		} else if (inEmv) {
			String atc = String.format(Locale.ENGLISH, "%04X", counter & 0xFFFF);
			byte[] mac = des(Cipher.ENCRYPT_MODE, "CBC", bytes(amount + currency + atc + "000000000000"));
			sendChunked(0x0F, bytes(tlv("5A", padF(card.pan, card.pan.length() + 1 & ~1))
					+ tlv("57", padF(card.track2().replace('=', 'D'), card.track2().length() + 1 & ~1))
					+ tlv("5F20", hex(card.holder.getBytes("US-ASCII")))
					+ tlv("5F24", card.expiry + YearMonth.of(2000 + Integer.parseInt(card.expiry.substring(0, 2)),
							Integer.parseInt(card.expiry.substring(2))).atEndOfMonth().getDayOfMonth())
					+ tlv("5F34", card.sequence) + tlv("9F02", amount) + tlv("5F2A", currency)
					+ tlv("9C", String.format(Locale.ENGLISH, "%02X", type)) + tlv("9F36", atc)
					+ tlv("9F27", "80") + tlv("9F26", hex(Arrays.copyOfRange(mac, mac.length - 8, mac.length)))));
		} else {
			sendChunked(0x7B, new byte[] {1}); // a chip card is in: the app starts EMV next
		}
	}

	private void sendEmvResult(String onlineResult) throws IOException {
		if (!inEmv) {
			return;
		}
		inEmv = false;
		String response = tag(onlineResult, "8A");
		String receipt = tlv("8A", response != null ? response : "") + tlv("9F02", amount)
				+ tlv("9F36", String.format(Locale.ENGLISH, "%04X", counter & 0xFFFF));
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		result.write("3030".equals(response) ? 0 : 2); // approved, else declined
		result.write(receipt.length() / 2);
		result.write(bytes(receipt));
		send(0x11, result.toByteArray());
	}

	private void sendPin() throws Exception {
		Card card = this.card != null ? this.card : Card.load();
		counter++;
		String pinField = padF("0" + card.pin.length() + card.pin, 16);
		String panField = "0000" + card.pan.substring(card.pan.length() - 13, card.pan.length() - 1);
		byte[] block = new byte[8];
		for (int i = 0; i < 8; i++) {
			block[i] = (byte) (bytes(pinField)[i] ^ bytes(panField)[i]);
		}
		ByteArrayOutputStream pin = new ByteArrayOutputStream();
		pin.write(0);
		pin.write(des(Cipher.ENCRYPT_MODE, "ECB", block));
		pin.write(bytes(ksn()));
		send(0x71, pin.toByteArray());
	}

	/** Takes slice index of total; each is answered with the matching chunk of 0x43, the last one with the result. */
	private void encryptSlice(byte[] data) throws Exception {
		int total = data[1] & 0xFF;
		int index = data[2] & 0xFF;
		if (index == 1) {
			toEncrypt.reset();
		}
		toEncrypt.write(data, 3, data.length - 3);
		ByteArrayOutputStream chunk = new ByteArrayOutputStream();
		chunk.write(total);
		chunk.write(index);
		if (index == total) {
			counter++;
			chunk.write(bytes(ksn()));
			chunk.write(des(Cipher.ENCRYPT_MODE, "CBC", toEncrypt.toByteArray()));
		}
		int lrc = 0;
		for (byte b : chunk.toByteArray()) {
			lrc ^= b & 0xFF;
		}
		chunk.write(lrc);
		send(0x43, chunk.toByteArray());
	}

	private byte[] des(int mode, String chaining, byte[] data) throws Exception {
		byte[] key = bytes(Card.masterKey());
		byte[] key24 = Arrays.copyOf(key, 24);
		System.arraycopy(key, 0, key24, 16, 8);
		Cipher cipher = Cipher.getInstance("DESede/" + chaining + "/NoPadding");
		if (chaining.equals("CBC")) {
			cipher.init(mode, new SecretKeySpec(key24, "DESede"), new IvParameterSpec(new byte[8]));
		} else {
			cipher.init(mode, new SecretKeySpec(key24, "DESede"));
		}
		return cipher.doFinal(data);
	}

	/** Payloads in chunks of at most 200 bytes: total, 1-based index, body. */
	private void sendChunked(int command, byte[] payload) throws IOException {
		int total = Math.max(1, (payload.length + 199) / 200);
		for (int i = 0; i < total; i++) {
			ByteArrayOutputStream chunk = new ByteArrayOutputStream();
			chunk.write(total);
			chunk.write(i + 1);
			chunk.write(payload, i * 200, Math.min(200, payload.length - i * 200));
			send(command, chunk.toByteArray());
		}
	}

	private void send(int command, byte[] data) throws IOException {
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		packet.write(0);
		packet.write(command);
		packet.write(data.length >> 8);
		packet.write(data.length);
		packet.write(data);
		packet.write(check(packet.toByteArray()));
		outbox.add(packet.toByteArray());
		sendNext();
	}

	private void sendNext() throws IOException {
		if (awaiting == -1 && !outbox.isEmpty()) {
			awaiting = outbox.peek()[1] & 0xFF;
			write(outbox.peek());
		}
	}

	private void writeStatus(int command, int status) throws IOException {
		byte[] packet = {(byte) 0xF1, (byte) command, (byte) status, 0};
		packet[3] = check(Arrays.copyOf(packet, 3));
		write(packet);
	}

	private void write(byte[] packet) throws IOException {
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(0xAA);
		for (byte b : packet) {
			if (b == (byte) 0xAA || b == (byte) 0xBB || b == (byte) 0xCC) {
				frame.write(0xCC);
			}
			frame.write(b);
		}
		frame.write(0xBB);
		toApp.write(frame.toByteArray());
		toApp.flush();
	}

	private static byte check(byte[] bytes) {
		int sum = 0;
		for (byte b : bytes) {
			sum += b;
		}
		return (byte) (0x55 - (sum & 0xFF));
	}

	private static String tlv(String tag, String value) {
		return tag + String.format(Locale.ENGLISH, "%02X", value.length() / 2) + value;
	}

	/** The value of a tag in a flat TLV list of one-byte lengths, or null. */
	private static String tag(String tlv, String tag) {
		for (int i = 0; i + 2 < tlv.length(); ) {
			int tagLength = 2;
			if ((Integer.parseInt(tlv.substring(i, i + 2), 16) & 0x1F) == 0x1F) {
				do {
					tagLength += 2;
				} while ((Integer.parseInt(tlv.substring(i + tagLength - 2, i + tagLength), 16) & 0x80) != 0);
			}
			int length = Integer.parseInt(tlv.substring(i + tagLength, i + tagLength + 2), 16) * 2;
			String value = tlv.substring(i + tagLength + 2, i + tagLength + 2 + length);
			if (tlv.substring(i, i + tagLength).equalsIgnoreCase(tag)) {
				return value;
			}
			i += tagLength + 2 + length;
		}
		return null;
	}

	private static String padF(String digits, int length) {
		StringBuilder sb = new StringBuilder(digits);
		while (sb.length() < length) {
			sb.append('F');
		}
		return sb.toString();
	}

	private static byte[] bytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format(Locale.ENGLISH, "%02X", b));
		}
		return sb.toString();
	}
}
