/*
 * Scans for Bluetooth LE devices on a dedicated handler thread and tracks each device seen as a
 * BleDevice. Construction obtains the manager and adapter and seeds the list with devices already
 * connected over GATT. startScan resets the list and filter, starts the ping timer, and posts a
 * start task plus a delayed stop task to the scan thread. stopScan ends the scan and cancels the
 * ping task.
 */
package com.zaldalia.lib.bluetooth4;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.zaldalia.p27.un.lib.util.CodecUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

public class BleScanner
{
	static final String TAG = BleScanner.class.getSimpleName();
    BluetoothAdapter adapter;
    private Context context;
    private BluetoothManager manager;
    ScanCallback callback;
   LeScanCallbackImpl scanCallback;
 

    /**
     * Null disables UUID filtering; startScan replaces it for each scan and LeScanCallbackImpl
     * reads it.
     */
    UUID[] filterUuids = null;

 
    List<BleDevice> devices;

    /**
     * Static, so one timer thread serves every scanner instance; it is created lazily on first
     * use.
     */
    private static Timer timer = null;
    private PingTask scanTask;
    private ScanThread scanThread;

    
    public BleScanner(Context context, ScanCallback callback) throws BleException {
        this.context = context;
        this.callback = callback;
        initBluetooth();
    }

    
	private void addConnectedDevices(List<BleDevice> list) {
        List<BluetoothDevice> gattDevs = manager.getConnectedDevices(BluetoothProfile.GATT);
        for (BluetoothDevice gattDev : gattDevs) {
            BleDevice dev = new BleDevice(this, gattDev);
            list.add(dev);
        }
    }
    
    /**
     * Linear search by address; returns null when no entry matches, including when the list is
     * empty.
     */
    public BleDevice findDevice(String address) {
        for (BleDevice device : devices) {
            if (device.getAddress().equals(address))
                return device;
        }
        return null;
    }
    
    /**
     * Either throws BleException or returns true; each call rebuilds the scan callback and the
     * device list, discarding earlier entries.
     */
    public boolean initBluetooth() throws BleException {

        if (manager == null) {
            manager = (BluetoothManager) context.getSystemService(context.BLUETOOTH_SERVICE);
            if (manager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                throw new BleException( context.getString(2131296538));
            }
        }

        adapter = manager.getAdapter();
        if (adapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            throw new BleException( context.getString(2131296539));
        }
        scanCallback = new LeScanCallbackImpl(this);
        devices = new ArrayList<BleDevice>();

        addConnectedDevices(devices);
        return true;
    }

    public boolean isKnownDevice(BluetoothDevice device) {
        return findDevice(device.getAddress()) != null;
    }
    /**
     * scanTime is in milliseconds because it is the postDelayed delay; for 10000 the stop task
     * runs about ten seconds after the start task, both on the scan thread.
     */
    public boolean startScan(UUID[] UUIDList, int scanTime) {
        startTimers();
        callback.onScanStarted();

        // A new list for each scan, so devices seeded by initBluetooth or found in an earlier scan
        // are reported again.
        devices = new ArrayList<BleDevice>();

        filterUuids = UUIDList;

        scanThread.getHandler().
                post(new StartScanTask(this));
        scanThread.getHandler().
                postDelayed(new StopScanTask(this), scanTime);

        return true;
    }

    protected void startTimers() {

        if (timer == null)
            timer = new Timer();

        if (scanThread == null) {
            scanThread = new ScanThread(this, "Scan Devices");
            scanThread.start();
        }

        // wait until the scan thread has prepared its looper
        Handler scanHandler = null;
        // The loop always sleeps at least once, so each call costs at least 20 ms even when the
        // handler already exists.
        while (scanHandler == null) {
            scanHandler = scanThread.getHandler();
            try { Thread.sleep(20); } catch (Exception ignored) {}
        }

        // Each call schedules a new 250 ms ping task, cancelling any earlier one. stopScan also cancels it.
        synchronized (this) {
            if (scanTask != null)
                scanTask.cancel();
            scanTask = new PingTask(this, scanHandler);
            timer.scheduleAtFixedRate(scanTask, 0, 250);
        }
    }

    public void stopScan() {
    	
    	CodecUtil.logDebug(TAG, "stopLeScan...");
    	adapter.stopLeScan(scanCallback);
        callback.onScanStopped();
        synchronized (this) {
            if (scanTask != null) {
                scanTask.cancel();
                scanTask = null;
            }
        }
    }
}
