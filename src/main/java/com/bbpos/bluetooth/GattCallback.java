/*
 * Handles BLE GATT events for one device. Notifications are collected into a buffer and cut into
 * whole packets, which go to core.onPacketReceived; connection changes move core.mode and close
 * the gatt on failure. After a connect, service discovery finds the notify characteristic and
 * enables notifications; the descriptor write callback then starts the write and heartbeat
 * threads. Write completions and disconnects wake threads waiting on writeLock and ackLock.
 */
package com.bbpos.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.io.ByteArrayOutputStream;

final class GattCallback extends BluetoothGattCallback {
	BluetoothController core;
	/**
	 * Holds notification bytes not yet taken as a packet; every parsing path below reads the whole
	 * buffer and rewrites it with what is left.
	 */
	private ByteArrayOutputStream buffer;
	private final BluetoothDevice device;
	
	GattCallback(BluetoothController core, BluetoothDevice device) {
		this.buffer = new ByteArrayOutputStream();
		this.core = core;
		this.device = device;
	}

	/**
	 * Under the new protocol bytes go straight to rawStream; otherwise they go through one of
	 * three framings, chosen by core.framing and the first bytes of the buffer.
	 */
	@Override
	public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		try {
			byte[] data = characteristic.getValue();
			if (WisePadController.usingNewProtocol) {
				core.rawStream.write(data, 0, data.length);
			} else {
				buffer.write(data, 0, data.length);
				data = buffer.toByteArray();
				if (!core.framing) {
					// Fewer than 7 buffered bytes are never parsed; they wait for more
					// notifications.
					while (data != null && data.length >= 7) {
						if (data[0] == 0x00 && data[1] == 0x00) {
							// Frames starting 00 00 carry a big-endian length: bytes 00 05 give 5,
							// so at least 10 bytes are needed, the checksum covers the first 9 and
							// is compared with byte 9.
							int length = (data[2]&0xff)*256 + (data[3]&0xff);
							// If the frame is incomplete, the method returns with the buffer kept
							// for the next notification; a frame whose checksum mismatches is dropped.
							if (data.length >= length + 5) {
								byte[] tmp = new byte[length + 4];
								System.arraycopy(data, 0, tmp, 0, tmp.length);
								if (Checksum.compute(tmp) == data[tmp.length]) {
									buffer.reset();
									if (tmp.length+1 < data.length) {
										buffer.write(data, tmp.length+1, data.length - tmp.length-1);
									}
									// The packet handed on includes the checksum byte, and the
									// method returns after one frame, so bytes after it wait in
									// the buffer for the next notification.
									byte[] packet = new byte[length + 5];
									System.arraycopy(data, 0, packet, 0, packet.length);
									// wrap in 0xAA ... 0xBB, escaping delimiter bytes with 0xCC
									ByteArrayOutputStream output = new ByteArrayOutputStream();
									output.write(0xaa);
									for (int j=0; j<packet.length; j++) {
										if (packet[j] == (byte) 0xaa || packet[j] == (byte) 0xbb || packet[j] == (byte) 0xcc) {
											output.write(0xcc);
										}
										output.write(packet[j]);
									}
									output.write(0xbb);
									core.onPacketReceived(output.toByteArray());
									return;
								}
								// After a bad checksum the frame and its checksum byte are dropped
								// and the rest is parsed again from the top of the loop.
								buffer.reset();
								buffer.write(data, tmp.length+1, data.length - tmp.length-1);
								data = buffer.toByteArray();
								continue;
							}
							return;
						}
						
						// Bytes before the first 0xAA are discarded; with no 0xAA at all the
						// buffer ends up empty.
						int start = 0;
						for (; start<data.length; start++) {
							if (data[start] == (byte) 0xaa) {
								break;
							}
						}
						if (start > 0) {
							buffer.reset();
							buffer.write(data, start, data.length - start);
							data = buffer.toByteArray();
						}
						
						int end = 1;
						boolean found = false;
						// A 0xBB ends the packet only if an even number of 0xCC bytes come right
						// before it: CC BB is an escaped byte, while CC CC BB is an escaped CC
						// followed by the end.
						for (; end<data.length; end++) {
							if (data[end] == (byte) 0xbb) {
								int count = 0;
								for (int j=end-1; j>=0; j--) {
									if (data[j] == (byte) 0xcc) {
										count++;
									} else {
										break;
									}
								}
								if (count%2 == 0) {
									found = true;
									break;
								}
							}
						}
						if (found) {
							// The packet handed on keeps its 0xAA and 0xBB delimiters and escape
							// bytes; anything after the 0xBB is parsed again in the same call.
							byte[] tmp = new byte[end+1];
							System.arraycopy(data, 0, tmp, 0, tmp.length);
							core.onPacketReceived(tmp);
							buffer = new ByteArrayOutputStream();
							if (data.length == tmp.length) {
								data = null;
							} else {
								buffer.write(data, tmp.length, data.length - tmp.length);
								data = buffer.toByteArray();
							}
						} else {
							break;
						}
					}
				} else {
					if (data.length > 1) {
						// With framing on, byte 1 is a length: 0x04 means a 7-byte packet of
						// data[1]+3 bytes, and several packets in the buffer are handed on in
						// turn.
						while (data.length > 1 && (data[1]&0xff) + 3 <= data.length) {
							byte[] tmp = new byte[(data[1]&0xff) + 3];
							System.arraycopy(data, 0, tmp, 0, tmp.length);
							core.onPacketReceived(tmp);
							
							buffer = new ByteArrayOutputStream();
							if (data.length == tmp.length) {
								break;
							} else {
								buffer.write(data, tmp.length, data.length - tmp.length);
								data = buffer.toByteArray();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any parsing failure starts at most one reconnect, because reconnectAllowed is
			// cleared first and only set again on a successful connect.
			if (core.reconnectAllowed) {
				core.reconnectAllowed = false;
				new Thread(new ReconnectRunnable(this)).start();
			}
		}
	}

	@Override
	public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		
	}

	/**
	 * Each finished characteristic write wakes every thread waiting on writeLock.
	 */
	@Override
	public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		synchronized (BluetoothController.writeLock) {
			BluetoothController.writeLock.notifyAll();
		}
	}

	@Override
	public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		// A connect is only expected in mode 4: success moves to mode 5 and starts service
		// discovery, and failure closes the gatt and reports FAIL_TO_START_BTV4; a connect in any
		// other mode is torn down.
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			if (core.mode == 4) {
				if (status == BluetoothGatt.GATT_SUCCESS) {
					core.reconnectAllowed = true;
	        		core.onModeChanged(5);
	        		core.pendingDevice = device;
	        		gatt.discoverServices();
	        	} else {
	        		if (core.gatt != null) {
	    				core.gatt.disconnect();
	    				core.gatt.close();
	    				core.gatt = null;
	    			}
	        		WisePadController.setState(ConnectionType.NONE);
	        		core.onModeChanged(0);
	        		core.controller.notifyError(ErrorCode.FAIL_TO_START_BTV4, "");
	        	}
			} else {
				if (core.gatt != null) {
    				core.gatt.disconnect();
    				core.gatt.close();
    				core.gatt = null;
    			}
				core.onModeChanged(0);
			}
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
        	// On disconnect, the gatt is closed and one thread waiting on writeLock and one on
        	// ackLock are woken, so they do not stay blocked on a link that is gone.
        	if (WisePadController.usingNewProtocol && core.mode != 0) {
				WisePadController.protocolController.stopBluetoothLe();
        	}
			if (core.gatt != null) {
				core.gatt.disconnect();
				core.gatt.close();
				core.gatt = null;
			}
        	core.reconnectAllowed = false;
        	synchronized (BluetoothController.writeLock) {
    			BluetoothController.writeLock.notify();
    		}
        	synchronized (core.ackLock) {
	        	core.ackLock.notify();
        	}
        	core.heartbeatThread = null;
        	core.onModeChanged(0);
        	core.controller.resetDeviceState();
        }
	}

	@Override
	public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		
	}

	@Override
	public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		// Runs once notifications are enabled. It resets the sequence and activity time and starts
		// write and heartbeat threads, and the link is marked ready before the first command
		// is written.
		core.setSequenceNumber(0);
		core.setLastActiveTime(-1);
		core.writeThread = new BleWriteThread(core);
		core.writeThread.start();
		core.heartbeatThread = new HeartbeatThread(core);
		core.heartbeatThread.start();
		core.setLinkReady(true);
		// This first command is written directly with gatt.writeCharacteristic.
		byte[] command = ByteUtil.hexToBytes("5507003F0000000101B8");
		core.txCharacteristic.setValue(command);
		gatt.writeCharacteristic(core.txCharacteristic);
	}

	@Override
	public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		
	}

	@Override
	public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
		
	}

	/**
	 * Each failed step here, whether the service, the characteristic or the descriptor is missing
	 * or the descriptor write is refused, does the same teardown: state NONE, FAIL_TO_START_BTV4,
	 * gatt closed, mode 0.
	 */
	@Override
	public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
		BluetoothGattService service = gatt.getService(BluetoothController.SERVICE_UUID);
		if (service == null) {
			WisePadController.setState(ConnectionType.NONE);
    		core.controller.notifyError(ErrorCode.FAIL_TO_START_BTV4, "");
			if (core.gatt != null) {
				core.gatt.disconnect();
				core.gatt.close();
				core.gatt = null;
			}
    		core.onModeChanged(0);
    	} else {
    		BluetoothGattCharacteristic characteristic = service.getCharacteristic(BluetoothController.CHAR_UUID);
    		if (characteristic == null) {
    			WisePadController.setState(ConnectionType.NONE);
        		core.controller.notifyError(ErrorCode.FAIL_TO_START_BTV4, "");
    			if (core.gatt != null) {
    				core.gatt.disconnect();
    				core.gatt.close();
    				core.gatt = null;
    			}
        		core.onModeChanged(0);
        	} else {
        		core.txCharacteristic = null;
        		if (core.txCharacteristic != null) {
        			core.hasSeparateWrite = false;
        		} else {
        			core.hasSeparateWrite = true;
        			core.txCharacteristic = service.getCharacteristic(BluetoothController.WRITE_CHAR_UUID);
        		}
        		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BluetoothController.DESCRIPTOR_UUID);
        		if (descriptor == null) {
        			WisePadController.setState(ConnectionType.NONE);
            		core.controller.notifyError(ErrorCode.FAIL_TO_START_BTV4, "");
        			if (core.gatt != null) {
        				core.gatt.disconnect();
        				core.gatt.close();
        				core.gatt = null;
        			}
            		core.onModeChanged(0);
            	} else {
        			// Notifications must be turned on locally and in the descriptor; a successful
        			// descriptor write goes on in onDescriptorWrite.
        			gatt.setCharacteristicNotification(characteristic, true);
        			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        			if (!gatt.writeDescriptor(descriptor)) {
        				WisePadController.setState(ConnectionType.NONE);
                		core.controller.notifyError(ErrorCode.FAIL_TO_START_BTV4, "");
            			if (core.gatt != null) {
            				core.gatt.disconnect();
            				core.gatt.close();
            				core.gatt = null;
            			}
                		core.onModeChanged(0);
        			}
            	}
    		}
    	}
	}
}
