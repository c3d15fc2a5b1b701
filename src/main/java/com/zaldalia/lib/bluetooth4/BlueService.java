/*
 * Client-side front end over a bound DeviceService. It binds to that service, registers one
 * broadcast receiver per DeviceService action, and forwards scan, connect and disconnect requests
 * through deviceCommand. Results reach the app as ServiceMessage objects passed to the
 * MessageListener callback. sendData and handleData share the receive buffer, the length counters
 * and readLock: sendData writes a request in 20-byte pieces and waits, while the chunks handed to
 * handleData build up an "LK"-framed reply and wake it. disconnect unbinds and unregisters every
 * receiver.
 */
package com.zaldalia.lib.bluetooth4;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.zaldalia.p27.un.lib.util.CodecUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class BlueService extends Service {
	
	final static String TAG = BlueService.class.getSimpleName();
	/**
	 * Static, so every instance shares it; startScan clears it when a new scan begins.
	 */
	public static Map<String, BluetoothDevice> devices = new HashMap<String, BluetoothDevice>();
	public IDeviceCommand deviceCommand;
	/**
	 * Stops scans from overlapping: startScan sets it, and stopScan and disconnect clear it.
	 */
	public boolean scanning = false;
	public boolean connecting = false;
	public ServiceConnectionImpl serviceConnection;
	public DeviceDiscoveredReceiverImpl deviceReceiver;
	public ConnectionStateReceiverImpl rssiReceiver;
	public DeviceErrorRecevier errorReceiver;
	public ScanStopReceiver scanReceiver;
	public ServicesDiscoveredHandler connectionStateReceiver;

	public RSSIReceiver deviceInfoReceiver;

	public CharacteristicReadReceiver characteristicReceiver;
	public CharacteristicWriteReceiver descriptorReceiver;
	public CharacteristicChangedReceiver bondReceiver;

	/**
	 * When true, connectDevice drops the current device before connecting another, and disconnect
	 * also drops the link; it is false by default.
	 */
	public static boolean autoDisconnect = false;
	
	/**
	 * Gets every ServiceMessage, and connectDevice and startScan call it without a null check, so
	 * setCallback must run before either.
	 */
	MessageListener callback;
	
	public BluetoothDevice device;
	public static Context context;
	
	/**
	 * Holds the last complete frame assembled by handleData; sendData returns it.
	 */
	private byte[] response = null;
	int timeout;
	Object readLock = new Object();
	boolean threadStarted = false;
	long lastWriteTime = 0;
	long lastReadTime = 0;
	Object writeLock = new Object();
	
	/**
	 * The context is stored in a static field, so the most recently built instance's context is
	 * used by all of them. Binding and receiver registration happen at once.
	 */
	public BlueService(Context context){
		BlueService.context = context;
		initializeDeviceService();
	}
	
	private boolean bound = false;
	public void initializeDeviceService(){
		CodecUtil.logDebug(TAG, "initializeDeviceService...");
		serviceConnection = new ServiceConnectionImpl(this);
		Intent service = new Intent(context,DeviceService.class);
		boolean ret = context.bindService(service, serviceConnection, BIND_AUTO_CREATE);
		bound = true;
		CodecUtil.logDebug(TAG, "bindService ret::"+ret);
		deviceReceiver = new DeviceDiscoveredReceiverImpl(this);
		registerReceiver(deviceReceiver, DeviceService.ACTION_DEVICE_DISCOVERED);
		scanReceiver = new ScanStopReceiver(this);
		registerReceiver(scanReceiver, DeviceService.ACTION_SCAN_STOPPED);
		connectionStateReceiver = new ServicesDiscoveredHandler(this);
		registerReceiver(connectionStateReceiver, DeviceService.ACTION_SERVICES_DISCOVERED);
		rssiReceiver = new ConnectionStateReceiverImpl(this);
		registerReceiver(rssiReceiver, DeviceService.ACTION_CONNECTION_STATE_CHANGED);
		deviceInfoReceiver = new RSSIReceiver(this);
		registerReceiver(deviceInfoReceiver, DeviceService.ACTION_RSSI_READ);
		bondReceiver = new CharacteristicChangedReceiver(this);
		registerReceiver(bondReceiver, DeviceService.ACTION_CHARACTERISTIC_CHANGED);
		characteristicReceiver = new CharacteristicReadReceiver(this);
		registerReceiver(characteristicReceiver, DeviceService.ACTION_CHARACTERISTIC_READ);
		descriptorReceiver = new CharacteristicWriteReceiver(this);
		registerReceiver(descriptorReceiver, DeviceService.ACTION_CHARACTERISTIC_WRITE);
		errorReceiver = new DeviceErrorReceiverImpl(this);
		registerReceiver(errorReceiver, DeviceService.ACTION_DEVICE_ERROR);
	}
	
	protected void registerReceiver(BroadcastReceiver receiver, String filterStr){
		IntentFilter if_ = new IntentFilter();
		if_.addAction(filterStr);
		// From API 33 the receivers are registered as not exported, so other apps cannot deliver
		// these actions; older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, if_, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, if_);
		}
	}
	
	public void setCallback(MessageListener callback){
		this.callback = callback;
	}
	
	public void connectDevice(String address){
		try {
			
			int conn = deviceCommand.getConnectionState(address);
			// An address that is already connected and matches the current device is reported at
			// once as type 6 "InitOk" instead of reconnecting.
			if(conn == BluetoothProfile.STATE_CONNECTED && address.equals(device.getAddress())) {
				ServiceMessage msg = new ServiceMessage();
				msg.setType(6);
				msg.setMessage("InitOk");
				DeviceInfo info = new DeviceInfo();
				info.setName(device.getAddress());
				info.setAddress(device.getName());
				msg.setData(info);
				callback.onMessage(msg);
			} else if(conn != BluetoothProfile.STATE_CONNECTING) {
				CodecUtil.logDebug(TAG, "mService.connectDevice...");
				if(autoDisconnect)
					deviceCommand.disconnectDevice(device.getAddress());
				deviceCommand.connectDevice(address, 30000L);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void startScan(List<String> addresses, long timeout){
		try {
			String[] scanAddresses = null;
			// Ignored while a scan is running. Without a bound command interface it reports type
			// 10 with code 124 instead of scanning.
			if(!scanning){
				devices.clear();
				if(deviceCommand == null) {
					CodecUtil.logError(TAG, "mService is null...");
					ServiceMessage msg = new ServiceMessage();
					msg.setType(10);
					msg.setMessage("绑定服务失败");
					msg.setCode(124);
					callback.onMessage(msg);
				} else {
					scanning = true;
					// The addresses go over as an array, or as null when the list is null or
					// empty; the timeout is narrowed to int.
					if (addresses != null && !addresses.isEmpty()) {
						final int count = addresses.size();
						scanAddresses = new String[count];
						for (int i = 0; i < count; i++) {
							scanAddresses[i] = addresses.get(i);
						}
					}
					deviceCommand.scanDevices(scanAddresses, (int)timeout);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Starting size of the receive buffer. It is static, so growth made in handleData lasts until
	 * sendData resets it to 3*1024 = 3072.
	 */
	private static int bufferCapacity = 3*1024; 
	private int chunkLength = 0;
	private int expectedLength = 0;
	private int receivedLength = 0;
	private byte[] buffer = new byte[BlueService.bufferCapacity];

	// Collects incoming chunks; a frame starts with "LK" and two length bytes and is
	// complete once the payload length plus 6 bytes have been received.
	public void handleData(byte[] value) {
		CodecUtil.logDebug(TAG, "handleData>>>value::"+CodecUtil.toHexString(value));
		chunkLength = value.length;
		if(chunkLength>0){
			receivedLength += chunkLength;
			// When the new total passes capacity, the buffer grows by 1024 and keeps its old
			// contents. Example: with capacity 3072 and 3060 bytes held, a 20-byte chunk gives
			// 3080 > 3072, so the buffer becomes 4096 with the first 3072 bytes copied back.
			if(receivedLength > bufferCapacity) {
				byte[] dest = new byte[bufferCapacity];
				System.arraycopy(buffer, 0, dest, 0, dest.length);
				bufferCapacity += 1024;
				buffer = new byte[bufferCapacity];
				System.arraycopy(dest, 0, buffer, 0, dest.length);
			}
			// Each chunk is appended where the earlier data ended, at receivedLength minus this
			// chunk's length.
			System.arraycopy(value, 0, buffer, (receivedLength-chunkLength), chunkLength);
			// Header parsing waits for at least 5 bytes so that the two marker bytes and the two
			// length bytes are present.
			if(receivedLength>=5){
				if(expectedLength == 0){
					byte rh = buffer[0];
					byte rl = buffer[1];
					byte h = 'L';
					byte l = 'K';
					if(CodecUtil.toUnsigned(rh)==h&&CodecUtil.toUnsigned(rl)==l){
						byte lenH = buffer[2];
						byte lenL = buffer[3];
						CodecUtil.logDebug(TAG, "lenH::"+(int)CodecUtil.toUnsigned(lenH)+">>>lenL::"+(int)CodecUtil.toUnsigned(lenL));
						// Big-endian length: bytes 0x01 and 0x2C give (1<<8)+44 = 300.
						expectedLength = (CodecUtil.toUnsigned(lenH) << 8)
								+ CodecUtil.toUnsigned(lenL);
						CodecUtil.logDebug(TAG, "dataLen::" + expectedLength);
					} else {
						// Without the "LK" marker, everything held so far is thrown away and
						// collection starts again with the next chunk.
						expectedLength = 0;
						receivedLength = 0;
					}
				}
				// With a length of 300 the frame is complete once 306 bytes are held. The copy
				// takes every byte received, including any extra bytes in the last chunk.
				if(receivedLength >= expectedLength + 6){
					byte[] data = new byte[receivedLength];
					System.arraycopy(buffer, 0, data, 0, receivedLength);
					response = data;
					expectedLength = 0;
					receivedLength = 0;
					// Notifying readLock ends the wait in sendData, which then returns this
					// response.
					synchronized (readLock) {
						readLock.notifyAll();
					}
				}
			}
		}
	}
	
	private Runnable timeoutTask = new OutTimeWatcher(this);
	
	// Writes the request in 20-byte chunks, waiting for each write to complete,
	// then blocks until a full response frame arrives or the timeout watcher wakes it.
	public byte[] sendData(byte[] details, int timeout) {
		// Cleared first, so a call that ends through an exception returns null rather than an
		// older frame.
		response = null;
		try {
			this.timeout = timeout;
			synchronized (readLock) {
				// Receive state is reset before any chunk is written.
				chunkLength = 0;
				expectedLength = 0;
				receivedLength = 0;
				bufferCapacity = 3*1024;
				buffer = new byte[bufferCapacity];
				lastWriteTime = System.currentTimeMillis();
				int len = details.length;
				// The chunk count rounds up: 45 bytes give 45/20 = 2, plus 1 for the remainder, so
				// chunks of 20, 20 and 5. Empty input gives 0 chunks and goes straight to the
				// wait.
				int ch = len/20;
				ch = len%20 == 0? ch : ch+1;
				int start = 0;
				for(int i = 0; i<ch; i++){
					byte[] data = null;
					if(i == ch - 1){
						int l = len-start;
						data = new byte[l];
						System.arraycopy(details, start, data, 0, data.length);
					} else {
						data = new byte[20];
						System.arraycopy(details, start, data, 0, data.length);
						start += data.length;
					}
					synchronized(writeLock){
						deviceCommand.writeCharacteristicByteArray(device.getAddress(), BleUuids.SERVICE_UUID_STRING, BleUuids.NOTIFY_UUID_STRING, data);
						// Sends one chunk at a time and blocks until writeLock is notified before
						// writing the next one.
						writeLock.wait();
					}
				}
				
				// threadStarted keeps this to a single watcher thread per request; it is cleared
				// after the wait ends.
				if(!threadStarted) {
					threadStarted = true;
					new Thread(timeoutTask).start();
				}
				// wait releases the readLock monitor, which lets handleData enter its synchronized
				// block and notify.
				readLock.wait();
				threadStarted = false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return response;
	}
	
	
	public void stopScan(){
		try {
			// The remote stop is called only when a scan is marked as running.
			if(scanning){
				scanning = false;
				deviceCommand.stopDeviceScan();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stops any scan and drops the link only when autoDisconnect is set. Unbinding and
	 * unregistering all nine receivers is guarded by bound, so it runs once per binding.
	 */
	public void disconnect(String address) {
		try {
			if(scanning){
				scanning = false;
				deviceCommand.stopDeviceScan();
			}
			if(autoDisconnect)
				deviceCommand.disconnectDevice(address);
			if(serviceConnection != null){
				if(bound) {
					bound = false;
					context.unbindService(serviceConnection);
					context.unregisterReceiver(deviceReceiver);
					context.unregisterReceiver(scanReceiver);
					context.unregisterReceiver(connectionStateReceiver);
					context.unregisterReceiver(rssiReceiver);
					context.unregisterReceiver(deviceInfoReceiver);
					context.unregisterReceiver(bondReceiver);
					context.unregisterReceiver(characteristicReceiver);
					context.unregisterReceiver(descriptorReceiver);
					context.unregisterReceiver(errorReceiver);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returned from onBind; LocalBinder is given this instance.
	 */
	private final IBinder binder = new LocalBinder(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

}
