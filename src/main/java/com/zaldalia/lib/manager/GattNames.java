/*
 * Turns Android GATT ints into readable names through four static lookup tables. Service types are
 * looked up directly. Permissions and properties first try an exact match, and otherwise split the
 * value into single bits and join each bit's name with a trailing "|". The class also holds UUID
 * helpers that write to and read from a Parcel, and that build a UUID from sixteen bytes.
 */
package com.zaldalia.lib.manager;

import android.os.Parcel;
import android.text.TextUtils;

import com.zaldalia.p27.un.lib.util.CodecUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class GattNames {
	
	private static HashMap<Integer, String> serviceTypeNames = new HashMap<Integer, String>();
	private static HashMap<Integer, String> permissionNames = new HashMap<Integer, String>();
	private static HashMap<Integer, String> propertyNames = new HashMap<Integer, String>();
	private static HashMap<Integer, String> descriptorPermissionNames = new HashMap<Integer, String>();
	
	static{
		serviceTypeNames.put(0, "PRIMARY");
		serviceTypeNames.put(1, "SECONDARY");
		
		permissionNames.put(0, "UNKNOW");
		permissionNames.put(1, "READ");
		permissionNames.put(2, "READ_ENCRYPTED");
		permissionNames.put(4, "READ_ENCRYPTED_MITM");
		permissionNames.put(16, "WRITE");
		permissionNames.put(32, "WRITE_ENCRYPTED");
		permissionNames.put(64, "WRITE_ENCRYPTED_MITM");
		permissionNames.put(128, "WRITE_SIGNED");
		permissionNames.put(256, "WRITE_SIGNED_MITM");
		
		propertyNames.put(1, "BROADCAST");
		propertyNames.put(128, "EXTENDED_PROPS");
		propertyNames.put(32, "INDICATE");
		propertyNames.put(16, "NOTIFY");
		propertyNames.put(2, "READ");
		propertyNames.put(64, "SIGNED_WRITE");
		propertyNames.put(8, "WRITE");
		propertyNames.put(4, "WRITE_NO_RESPONSE");
		
		descriptorPermissionNames.put(0, "UNKNOW");
		descriptorPermissionNames.put(1, "READ");
		descriptorPermissionNames.put(2, "READ_ENCRYPTED");
		descriptorPermissionNames.put(4, "READ_ENCRYPTED_MITM");
		descriptorPermissionNames.put(16, "WRITE");
		descriptorPermissionNames.put(32, "WRITE_ENCRYPTED");
		descriptorPermissionNames.put(64, "WRITE_ENCRYPTED_MITM");
		descriptorPermissionNames.put(128, "WRITE_SIGNED");
		descriptorPermissionNames.put(256, "WRITE_SIGNED_MITM");
	}

	public static String getServiceTypeName(int type){
		// Returns null for any type other than 0 or 1.
		return serviceTypeNames.get(type);
	}
	
	private static List<Integer> splitFlags(int flags){
		List<Integer> flagList = new ArrayList<Integer>();
		for (int i = 0; i < 32; i++) {
			int flag = 1 << i;
			// Only bits 0 to 30 can be listed, since 1 << 31 is negative and fails the > 0 test.
			if((flags & flag) > 0){
				flagList.add(flag);
			}
		}
		return flagList;
	}
	
	private static String flagsToNames(HashMap<Integer, String> tables, int flags){
		// Example: permission 17 has no exact entry, so it splits into 1 and 16 and gives
		// "READ|WRITE|". A bit with no entry adds "null|". A property of 0 has no entry and no
		// bits, so it gives "".
		String name = tables.get(flags);
		if(TextUtils.isEmpty(name)){
			List<Integer> flagList = splitFlags(flags);
			name = "";
			for (int i = 0; i < flagList.size(); i++) {
				int flagItem = flagList.get(i);
				name += tables.get(flagItem) + "|";
			}
		}
		return name;
	}
	
	public static UUID readUuid(Parcel in) {
		// The first long read is the low half written by writeUuid. Building the UUID as (lsb,
		// msb) swaps it back, so a write and then a read return the same UUID.
		long msb  = in.readLong();
		long lsb = in.readLong();
		 // A pair of zero longs stands for null, the same pair writeUuid writes for a null UUID.
		 if (msb == 0 && lsb == 0) {
		 return null;
		 } else {
		 return new UUID(lsb, msb);
		 }
		}
	
	public static UUID uuidFromBytes(byte[] data, int offset) {
	    // Bytes offset to offset+15 are taken in groups of 4, 2, 2, 2 and 6 and joined with
	    // dashes, in the order they appear in the array. UUID.fromString throws
	    // IllegalArgumentException if the result is not a valid UUID.
	    return UUID.fromString(String.format("%s-%s-%s-%s-%s", 
	        CodecUtil.toHexString(data, offset+0, 4), 
	        CodecUtil.toHexString(data, offset+4, 2), 
	        CodecUtil.toHexString(data, offset+6, 2), 
	        CodecUtil.toHexString(data, offset+8, 2), 
	        CodecUtil.toHexString(data, offset+10, 6)));
	}
	
	public static void writeUuid(UUID instance, Parcel dest) {
		if (instance == null) {
		 dest.writeLong(0);
		 dest.writeLong(0);
		 } else
		 { 
		 // The low half is written first, and readUuid depends on that order.
		 dest.writeLong(instance.getLeastSignificantBits()); 
		 dest.writeLong(instance.getMostSignificantBits());
		 } 
		}
	
	public static String getPermissionName(int permission){
		return flagsToNames(permissionNames, permission);
	}
	
	public static String getPropertyName(int property){
		return flagsToNames(propertyNames, property);
	}
	
	public static String getDescriptorPermissionName(int permission){
		return flagsToNames(descriptorPermissionNames, permission);
	}
}
