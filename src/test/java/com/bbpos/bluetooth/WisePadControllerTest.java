package com.bbpos.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.Card;
import standin.PadReader;

/**
 * WisePadController as the app's BlueBBpos code drives it, over BluetoothController's RFCOMM link
 * to the reader stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WisePadControllerTest {
	/** The name filters the app searches with (SessionState.cardTypeCodes). */
	private static final String[] APP_NAMES = {"B", "D", "G", "U", "M", "V", "Q", "P", "W", "0"};

	private final List<Object[]> calls = new CopyOnWriteArrayList<Object[]>();
	private WisePadController controller;
	private PadReader reader;

	@Before
	public void start() throws Exception {
		WisePadController.instance = null;
		WisePadController.setState(ConnectionType.NONE);
		Context context = RuntimeEnvironment.getApplication();
		reader = PadReader.start(context);
		WisePadControllerListener listener = (WisePadControllerListener) Proxy.newProxyInstance(WisePadControllerListener.class.getClassLoader(),
				new Class<?>[] {WisePadControllerListener.class}, (proxy, method, args) -> {
					calls.add(new Object[] {method.getName(), args});
					return null;
				});
		controller = WisePadController.getInstance(context, listener);
	}

	@After
	public void stop() {
		if (controller.isBusy()) {
			controller.disconnect();
		}
		System.clearProperty("standin.card");
	}

	/** The arguments of the listener's first call by that name, waiting for it up to ms. */
	private Object[] await(String callback, long ms) throws InterruptedException {
		for (long waited = 0; waited < ms; waited += 10) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Object[] call : calls) {
				if (call[0].equals(callback)) {
					return (Object[]) call[1];
				}
			}
			Thread.sleep(10);
		}
		fail("no " + callback + " among " + names());
		return null;
	}

	private Object[] await(String callback) throws InterruptedException {
		return await(callback, 5000);
	}

	private String names() {
		StringBuilder sb = new StringBuilder();
		for (Object[] call : calls) {
			sb.append(call[0]).append(' ');
		}
		return sb.toString();
	}

	private void connect() throws InterruptedException {
		controller.connectDevice(reader.device);
		assertEquals(reader.device, await("onDeviceFound")[0]);
	}

	private static byte[] des(String chaining, String hex) throws Exception {
		byte[] key = HexCodec.fromHex(Card.masterKey());
		byte[] key24 = Arrays.copyOf(key, 24);
		System.arraycopy(key, 0, key24, 16, 8);
		Cipher cipher = Cipher.getInstance("DESede/" + chaining + "/NoPadding");
		if (chaining.equals("CBC")) {
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key24, "DESede"), new IvParameterSpec(new byte[8]));
		} else {
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key24, "DESede"));
		}
		return cipher.doFinal(HexCodec.fromHex(hex));
	}

	/** The start of a transaction as EmvParamThread and the listener's amount request make it. */
	private void startEmv() throws InterruptedException {
		Hashtable<String, Object> cardParam = new Hashtable<String, Object>();
		cardParam.put("amount", "12.50");
		cardParam.put("encPinKey", "11111111111111111111111111111111");
		cardParam.put("encDataKey", "22222222222222222222222222222222");
		cardParam.put("encMacKey", "3333333333333333");
		controller.startEmv(cardParam);
		await("onTransactionRequest");
		assertTrue(controller.setAmount("12.50", "", "156", TransactionType.GOODS, null));
	}

	@Test
	public void searchListsTheReader() throws Exception {
		controller.searchDevices(APP_NAMES, 120);
		List<?> found = (List<?>) await("onDevicesFound")[0];
		assertEquals(Arrays.asList(reader.device), found);
		controller.connect();
		await("onBluetooth2ScanStopped");
	}

	/** A radio that takes the request to switch on but never comes on. */
	@Implements(BluetoothAdapter.class)
	public static class RadioThatStaysOff extends ShadowBluetoothAdapter {
		@Implementation
		protected boolean enable() {
			return true;
		}
	}

	@Test
	@Config(shadows = RadioThatStaysOff.class)
	public void searchEndsWhenTheRadioStaysOff() throws Exception {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		controller.searchDevices(APP_NAMES, 1);
		await("onBluetooth2ScanStopped");
	}

	@Test
	public void connectReportsTheReader() throws Exception {
		connect();
		assertTrue(controller.isBusy());
	}

	@Test
	public void deviceInfoCarriesTheKsn() throws Exception {
		connect();
		controller.getDeviceInfo();
		Hashtable<?, ?> info = (Hashtable<?, ?>) await("onOtaData")[0];
		assertEquals("FFFF0011223344580000", info.get("pinKsn"));
	}

	@Test
	public void emvWithASwipedCardGivesItsData() throws Exception {
		Card card = Card.load();
		connect();
		startEmv();
		Object[] result = await("onResultTable");
		assertEquals(ResultType.MCR, result[0]);
		Hashtable<?, ?> data = (Hashtable<?, ?>) result[1];
		assertEquals("622202XXXXXXXXX4455", data.get("maskedPAN"));
		assertEquals(card.expiry, data.get("expiryDate"));
		assertEquals(card.serviceCode, data.get("serviceCode"));
		String track2 = HexCodec.toHex(des("ECB", (String) data.get("encTrack2")));
		assertTrue(track2, track2.startsWith(card.track2().replace('=', 'D')));
	}

	@Test
	public void emvWithAChipCardGoesOnlineAndIsApproved() throws Exception {
		File file = File.createTempFile("card", ".properties");
		file.deleteOnExit();
		try (FileWriter out = new FileWriter(file)) {
			out.write("pan=4761739001010010\nexpiry=2612\nholder=ZHANG/SAN\nserviceCode=201\nsequence=02\npin=9876\nchip=true\n");
		}
		System.setProperty("standin.card", file.getPath());
		connect();
		startEmv();
		Hashtable<String, String> tlv = WisePadController.decodeTlv((String) await("onOnlineRequest")[0]);
		assertEquals("4761739001010010", tlv.get("5A"));
		assertEquals("000000001250", tlv.get("9F02"));
		assertEquals("02", tlv.get("5F34"));
		controller.sendOnlineProcessResult("8A023030");
		assertEquals(EmvStatus.APPROVED, await("onEmvResult")[0]);
	}

	@Test
	public void checkCardWithNoModeReadsTheCard() throws Exception {
		connect();
		controller.checkCard(new Hashtable<String, Object>());
		assertEquals(ResultType.MCR, await("onResultTable")[0]);
	}

	@Test
	public void pinEntryGivesTheEncryptedPinBlock() throws Exception {
		Card card = Card.load();
		connect();
		Hashtable<String, Object> pinData = new Hashtable<String, Object>();
		pinData.put("pin", card.pin);
		pinData.put("pan", card.pan);
		controller.startPinEntry(pinData);
		Object[] result = await("onPinResult");
		assertEquals(PinStatus.ENTERED, result[0]);
		byte[] block = des("ECB", (String) ((Hashtable<?, ?>) result[1]).get("epb"));
		byte[] pan = HexCodec.fromHex("0000" + card.pan.substring(card.pan.length() - 13, card.pan.length() - 1));
		for (int i = 0; i < 8; i++) {
			block[i] ^= pan[i];
		}
		assertEquals("06" + card.pin + "FFFFFFFF", HexCodec.toHex(block));
	}

	@Test
	public void encryptDataSendsEverySliceAndGivesTheResult() throws Exception {
		connect();
		StringBuilder data = new StringBuilder();
		for (int i = 0; i < 304; i++) {
			data.append(String.format("%02X", i & 0xFF));
		}
		Hashtable<String, Object> macData = new Hashtable<String, Object>();
		macData.put("data", data.toString());
		macData.put("encryptionMethod", EncryptionMethod.MAC_METHOD_2);
		macData.put("encryptionKeySource", EncryptionKeySource.BY_SERVER_8_BYTES_WORKING_KEY);
		macData.put("encryptionPaddingMethod", EncryptionPaddingMethod.ZERO_PADDING);
		controller.encryptData(macData);
		Hashtable<?, ?> result = (Hashtable<?, ?>) await("onStatusTable")[1];
		assertEquals(data.toString(), HexCodec.toHex(des("CBC", (String) result.get("encData"))));
	}

	@Test
	public void aDroppedLinkIsReportedAndClosed() throws Exception {
		connect();
		reader.drop();
		await("onDeviceReset");
		assertFalse(controller.isBusy());
		controller.getDeviceInfo();
		assertEquals(ErrorCode.COMM_LINK_UNINITIALIZED, await("onError")[0]);
	}

	@Test
	public void aSilentReaderIsAskedFourTimesMoreThenTimesOut() throws Exception {
		connect();
		reader.silent = true;
		controller.getDeviceInfo();
		assertEquals(ErrorCode.TIMEOUT, await("onError", 8000)[0]);
		reader.silent = false;
		controller.getDeviceInfo();
		await("onOtaData");
	}
}
