package com.zaldalia.lib.bluetooth4;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Bluetooth LE side of BlueService: it scans through BleScanner, keeps one BluetoothGatt per
 * device and reports every result as a broadcast that BlueService's receivers listen for.
 */
@SuppressLint({"NewApi", "MissingPermission"})
public class DeviceService extends Service implements ScanCallback {

	public static final String ACTION_DEVICE_DISCOVERED = "com.zaldalia.lib.bluetooth4.DEVICE_DISCOVERED";
	public static final String ACTION_SCAN_STOPPED = "com.zaldalia.lib.bluetooth4.SCAN_STOPPED";
	public static final String ACTION_SERVICES_DISCOVERED = "com.zaldalia.lib.bluetooth4.SERVICES_DISCOVERED";
	public static final String ACTION_CONNECTION_STATE_CHANGED = "com.zaldalia.lib.bluetooth4.CONNECTION_STATE_CHANGED";
	public static final String ACTION_RSSI_READ = "com.zaldalia.lib.bluetooth4.RSSI_READ";
	public static final String ACTION_CHARACTERISTIC_CHANGED = "com.zaldalia.lib.bluetooth4.CHARACTERISTIC_CHANGED";
	public static final String ACTION_CHARACTERISTIC_READ = "com.zaldalia.lib.bluetooth4.CHARACTERISTIC_READ";
	public static final String ACTION_CHARACTERISTIC_WRITE = "com.zaldalia.lib.bluetooth4.CHARACTERISTIC_WRITE";
	public static final String ACTION_DEVICE_ERROR = "com.zaldalia.lib.bluetooth4.DEVICE_ERROR";

	public static final String EXTRA_ADDRESS = "address";
	public static final String EXTRA_DEVICE = "device";
	public static final String EXTRA_RSSI = "rssi";
	public static final String EXTRA_STATUS = "status";
	public static final String EXTRA_CONNECTION_STATE = "connectionState";
	public static final String EXTRA_SERVICE = "service";
	public static final String EXTRA_CHARACTERISTIC = "characteristic";
	public static final String EXTRA_DEVICE_ADDRESS = "deviceAddress";
	public static final String EXTRA_SERVICES = "services";
	public static final String EXTRA_ERROR_CODE = "errorCode";
	public static final String EXTRA_ERROR_MESSAGE = "errorMessage";

	/** When false, a scan runs until stopDeviceScan. */
	public static boolean scanTimeoutEnabled = true;

	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private BleScanner scanner;
	private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<String, BluetoothGatt>();
	private final Map<String, Integer> states = new ConcurrentHashMap<String, Integer>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BluetoothGattCallback gattCallback = new GattCallback();

	@Override
	public IBinder onBind(Intent intent) {
		return new DeviceServiceBinder(this);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		stopDeviceScan();
		for (String address : gatts.keySet()) {
			closeGatt(address);
		}
		super.onDestroy();
	}

	public int getConnectionState(String address) {
		Integer state = states.get(address);
		return state == null ? BluetoothProfile.STATE_DISCONNECTED : state;
	}

	/** Reports error 102 if the device is not connected within timeout ms. */
	public void connectDevice(final String address, long timeout) {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		final BluetoothGatt gatt = device.connectGatt(this, false, gattCallback);
		if (gatt == null) {
			sendError(102, "connect failed", address);
			return;
		}
		BluetoothGatt old = gatts.put(address, gatt);
		if (old != null) {
			old.close();
		}
		states.put(address, BluetoothProfile.STATE_CONNECTING);
		handler.postDelayed(new Runnable() {
			public void run() {
				if (gatts.get(address) == gatt && getConnectionState(address) == BluetoothProfile.STATE_CONNECTING) {
					closeGatt(address);
					sendError(102, "connect timed out", address);
				}
			}
		}, timeout);
	}

	public void disconnectDevice(String address) {
		BluetoothGatt gatt = gatts.get(address);
		if (gatt != null) {
			gatt.disconnect();
		}
	}

	public void scanDevices(String[] uuids, int timeout) {
		try {
			if (scanner == null) {
				scanner = new BleScanner(this, this);
			}
		} catch (BleException e) {
			sendError(101, e.getMessage(), null);
			onScanStopped();
			return;
		}
		UUID[] filter = null;
		if (uuids != null) {
			filter = new UUID[uuids.length];
			for (int i = 0; i < uuids.length; i++) {
				filter[i] = UUID.fromString(uuids[i]);
			}
		}
		scanner.startScan(filter, timeout);
	}

	public void stopDeviceScan() {
		if (scanner != null) {
			scanner.stopScan();
		}
	}

	public void discoverServices(String address) {
		BluetoothGatt gatt = gatts.get(address);
		if (gatt != null) {
			gatt.discoverServices();
		}
	}

	public void writeCharacteristicByteArray(String address, String service, String characteristic, byte[] value) {
		BluetoothGattCharacteristic c = findCharacteristic(address, service, characteristic);
		if (c == null) {
			sendError(103, "characteristic not found: " + characteristic, address);
			return;
		}
		c.setValue(value);
		gatts.get(address).writeCharacteristic(c);
	}

	public void setCharacteristicNotification(String address, String service, String characteristic, boolean enable) {
		BluetoothGattCharacteristic c = findCharacteristic(address, service, characteristic);
		if (c == null) {
			sendError(103, "characteristic not found: " + characteristic, address);
			return;
		}
		BluetoothGatt gatt = gatts.get(address);
		gatt.setCharacteristicNotification(c, enable);
		BluetoothGattDescriptor config = c.getDescriptor(CLIENT_CONFIG);
		if (config != null) {
			config.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(config);
		}
	}

	@Override
	public void onScanStarted() {
	}

	@Override
	public void onDeviceDiscovered(BluetoothDevice device, int rssi) {
		Intent intent = new Intent(ACTION_DEVICE_DISCOVERED);
		intent.putExtra(EXTRA_DEVICE, device);
		intent.putExtra(EXTRA_RSSI, rssi);
		send(intent);
	}

	@Override
	public void onScanStopped() {
		send(new Intent(ACTION_SCAN_STOPPED));
	}

	private BluetoothGattCharacteristic findCharacteristic(String address, String service, String characteristic) {
		BluetoothGatt gatt = gatts.get(address);
		BluetoothGattService s = gatt == null ? null : gatt.getService(UUID.fromString(service));
		return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
	}

	private void closeGatt(String address) {
		BluetoothGatt gatt = gatts.remove(address);
		states.remove(address);
		if (gatt != null) {
			gatt.close();
		}
	}

	private void sendError(int code, String message, String address) {
		Intent intent = new Intent(ACTION_DEVICE_ERROR);
		intent.putExtra(EXTRA_ERROR_CODE, code);
		intent.putExtra(EXTRA_ERROR_MESSAGE, message);
		intent.putExtra(EXTRA_ADDRESS, address);
		send(intent);
	}

	private void sendCharacteristic(String action, BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
		Intent intent = new Intent(action);
		intent.putExtra(EXTRA_ADDRESS, gatt.getDevice().getAddress());
		intent.putExtra(EXTRA_SERVICE, new BTServiceProfile(c.getService()));
		intent.putExtra(EXTRA_CHARACTERISTIC, new BTCharacteristicProfile(c));
		intent.putExtra(EXTRA_STATUS, status);
		send(intent);
	}

	private void send(Intent intent) {
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	private class GattCallback extends BluetoothGattCallback {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			String address = gatt.getDevice().getAddress();
			boolean wasConnecting = getConnectionState(address) == BluetoothProfile.STATE_CONNECTING;
			states.put(address, newState);
			Intent intent = new Intent(ACTION_CONNECTION_STATE_CHANGED);
			intent.putExtra(EXTRA_ADDRESS, address);
			intent.putExtra(EXTRA_CONNECTION_STATE, newState);
			intent.putExtra(EXTRA_STATUS, status);
			send(intent);
			if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				closeGatt(address);
				if (wasConnecting) {
					sendError(102, "connect failed, status " + status, address);
				}
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			ArrayList<BTServiceProfile> services = new ArrayList<BTServiceProfile>();
			for (BluetoothGattService s : gatt.getServices()) {
				services.add(new BTServiceProfile(s));
			}
			Intent intent = new Intent(ACTION_SERVICES_DISCOVERED);
			intent.putExtra(EXTRA_DEVICE_ADDRESS, gatt.getDevice().getAddress());
			intent.putParcelableArrayListExtra(EXTRA_SERVICES, services);
			send(intent);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
			sendCharacteristic(ACTION_CHARACTERISTIC_CHANGED, gatt, c, BluetoothGatt.GATT_SUCCESS);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
			sendCharacteristic(ACTION_CHARACTERISTIC_READ, gatt, c, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
			sendCharacteristic(ACTION_CHARACTERISTIC_WRITE, gatt, c, status);
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
			Intent intent = new Intent(ACTION_RSSI_READ);
			intent.putExtra(EXTRA_ADDRESS, gatt.getDevice().getAddress());
			intent.putExtra(EXTRA_RSSI, rssi);
			intent.putExtra(EXTRA_STATUS, status);
			send(intent);
		}
	}
}
