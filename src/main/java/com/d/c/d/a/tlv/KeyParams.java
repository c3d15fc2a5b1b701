/*
 * Groups a key's settings: its KeyInfo, derivation scheme, length, raw data, enabled flag, version
 * and label. keyLength is a separate field from KeyInfo's own length, and nothing here keeps the
 * two equal. Both arrays are returned as is, not copied.
 */
package com.d.c.d.a.tlv;

import com.d.c.d.a.crypto.KeyDerivation;
import com.d.c.d.a.crypto.KeyInfo;

public class KeyParams {
	private KeyInfo keyInfo;
    private KeyDerivation keyDerivation;
    private int keyLength;
    private byte[] keyData;
    private boolean isEnabled;
    private int version;
    private String label;
    
    public KeyInfo getKeyInfo() {
		return keyInfo;
	}
	public KeyDerivation getKeyDerivation() {
		return keyDerivation;
	}
	public int getKeyLength() {
		return keyLength;
	}
	public byte[] getKeyData() {
		return keyData;
	}
	public boolean isEnabled() {
		return isEnabled;
	}
	public int getVersion() {
		return version;
	}
	public String getLabel() {
		return label;
	}
}
