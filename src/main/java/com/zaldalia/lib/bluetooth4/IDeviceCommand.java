package com.zaldalia.lib.bluetooth4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The commands BlueService sends to DeviceService. DeviceService runs in the app's own process, so
 * the binder it returns is the Stub itself.
 */
public interface IDeviceCommand extends IInterface {

	int getConnectionState(String address) throws RemoteException;

	void connectDevice(String address, long timeout) throws RemoteException;

	void disconnectDevice(String address) throws RemoteException;

	/** uuids: the service UUIDs a device must advertise, or null for every device; timeout in ms. */
	void scanDevices(String[] uuids, int timeout) throws RemoteException;

	void stopDeviceScan() throws RemoteException;

	void discoverServices(String address) throws RemoteException;

	void writeCharacteristicByteArray(String address, String service, String characteristic, byte[] value)
			throws RemoteException;

	void setCharacteristicNotification(String address, String service, String characteristic, boolean enable)
			throws RemoteException;

	abstract class Stub extends Binder implements IDeviceCommand {
		private static final String DESCRIPTOR = "com.zaldalia.lib.bluetooth4.IDeviceCommand";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IDeviceCommand asInterface(IBinder binder) {
			return binder == null ? null : (IDeviceCommand) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
