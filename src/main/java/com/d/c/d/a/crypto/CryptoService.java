package com.d.c.d.a.crypto;

import com.pos.api.Response;

/**
 * Declares the crypto calls on top of Response: a keyed operation that returns a CryptoResult, a
 * MAC over data with a given key, and data encryption chosen by usage.
 */
public interface CryptoService extends Response {
    public CryptoResult executeOperation(KeyInfo masterKeyInfo, KeyDerivation masterKeyDerivation, CryptoOperation operation, String param1, byte[] param2, int param3, byte[] param4, byte[] vector);
    public byte[] calculateMac(MacAlgorithm algorithm, KeyInfo keyInfo, byte[] macData);
    public byte[] encryptData(CryptoUsage usage, int param1, int param2, byte[] in, byte[] cryptoKey);
}
