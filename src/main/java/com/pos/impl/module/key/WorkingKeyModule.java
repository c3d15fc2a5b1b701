/*
 * Key operations for a secure module: building an encrypted PIN block, computing a MAC and loading
 * a working key. Each method sends one request object through the session and reads fields from
 * its reply. The PIN block path signals failure by returning null, while the working key load
 * signals it by throwing BaseException.
 */
package com.pos.impl.module.key;

import com.d.b.a.keys.MacKeyParams;
import com.d.b.a.keys.MacResult;
import com.d.b.a.keys.MasterKeyInfo;
import com.d.b.a.keys.PinBlockReply;
import com.d.b.a.keys.PinBlockRequest;
import com.d.b.a.keys.PinReply;
import com.pos.api.BaseException;
import com.d.c.d.a.crypto.CryptoOperation;
import com.d.c.d.a.crypto.CryptoResult;
import com.d.c.d.a.crypto.CryptoService;
import com.d.c.d.a.crypto.CryptoUsage;
import com.d.c.d.a.crypto.KeyDerivation;
import com.d.c.d.a.crypto.KeyInfo;
import com.d.c.d.a.crypto.MacAlgorithm;
import com.sdk.core.util.ByteUtil;
import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.melnonex.core.BaseService;
import com.melnonex.core.DeviceHub;

import java.util.Arrays;

/**
 * Key operations go through BaseService.send, and each reply is cast to the type paired with its
 * request.
 */
public class WorkingKeyModule extends BaseService implements CryptoService {
    private Logger2 logger = LoggerFactory.getLogger(WorkingKeyModule.class);

    public WorkingKeyModule(DeviceHub ses) {
        super(ses);
    }

    @Override
    public CryptoResult executeOperation(KeyInfo key, KeyDerivation derivationKey, CryptoOperation cryptoOperation, String pciAlgorithm, byte[] pan, int padFormat, byte[] data, byte[] random) {

        PinBlockReply reply = (PinBlockReply) send(new PinBlockRequest(key, derivationKey, cryptoOperation, pciAlgorithm, pan, padFormat, data, random));
        CryptoResult rslt = null;
        // Only a status of exactly one zero byte counts as success; any other status, including an
        // empty array, leaves rslt null, so callers must check for null.
        if (Arrays.equals(new byte[]{0}, reply.getResponseStatus())) {
            byte[] encryptedPinBlock = reply.getEncryptedPinBlock();
            byte[] ksn = reply.getKsn();
            rslt = new CryptoResult(encryptedPinBlock, ksn);
        }
        return rslt;
    }

    @Override
    public byte[] calculateMac(MacAlgorithm algorithm, KeyInfo key, byte[] data) {

        MacResult rslt = (MacResult) send(new MacKeyParams(algorithm, key, data));
        // The MAC bytes are returned exactly as the reply gives them, with no status check.
        return rslt.getMac();
    }

    @Override
    public byte[] encryptData(CryptoUsage usage, int mkeIndex, int wkIndex, byte[] encryptedWK, byte[] checkValue) {
        PinReply reply = (PinReply) send(new MasterKeyInfo(usage, mkeIndex, wkIndex, encryptedWK, checkValue));
        String answerCode = reply.getReplyCode();
        // Reply code "00" means success; anything else throws with code -103 and the reply code in
        // the message. A null reply code would throw NullPointerException here.
        if (!answerCode.equals("00")) {
            throw new BaseException(-103, "load working key failed: AnswerCode = " + answerCode);
        }
        byte[] wkCheckValue = reply.getCheckValue();
        logger.debug("load wk check:" + ByteUtil.toHex(wkCheckValue));
        return wkCheckValue;
    }
}
