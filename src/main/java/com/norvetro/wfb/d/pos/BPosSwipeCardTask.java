/*
 * Runs in the background to turn a PIN and transaction data into an encrypted PIN block and a MAC
 * through the Bpos reader controller, then builds the request map. Each encryption starts
 * asynchronously; EncryptCallback writes the result into SessionState.pendingPin or pendingMac,
 * and this task polls that shared field. PIN encryption finishes or times out before the MAC
 * request is sent, so the two calls on the controller never overlap.
 */
package com.norvetro.wfb.d.pos;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bbpos.cswiper.CSwiperController;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.posUtil.HexUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Encrypts the PIN block and computes the MAC through SessionState.cswiperController, waiting up to 5
 * s for each, then sends the transaction.
 */
public class BPosSwipeCardTask extends SwipeCardTask {

    /**
     * Set from buildRequestMap at the end of runInBackground; a null value there makes the task
     * return "goSign".
     */
    private Map<String, String> resultMap = null;
    
    public BPosSwipeCardTask(Activity activity, String transactionCode, Handler handler, String transAmount, String cashAmount, String pin) {
        super(activity, transactionCode, handler, transAmount, cashAmount, pin);
    }
    
    @Override
    protected String runInBackground(Void... params) {
        Logger2.log("from = " + SessionState.currentActivityName);
        super.buildMacData();
        String key = HexUtil.buildKey(SessionState.pendingCardNo, pin);
        Log.i("BPosSwipeCardTask", "pinBlock built");
        // The last 8 characters of pinKey are its check value and the rest is the encrypted
        // working key; for a 40-character pinKey, characters 0-31 become encWorkingKey and 32-39
        // the check value.
        String encryptPinKey = SessionState.pinKey.substring(0, SessionState.pinKey.length() - 8);
        String pinKcvOfWorkingKey = SessionState.pinKey.substring(SessionState.pinKey.length() - 8) + "00000000";
        LinkedHashMap<String,Object> encryptionSettings = new LinkedHashMap<String, Object>();
        encryptionSettings.put("encryptionMethod",CSwiperController.EncryptionMethod.TDES_CBC);
        encryptionSettings.put("encryptionKeySource",CSwiperController.EncryptionKeySource.BY_SERVER_16_BYTES_WORKING_KEY);
        encryptionSettings.put("encryptionPaddingMethod", CSwiperController.EncryptionPaddingMethod.ZERO_PADDING);
        encryptionSettings.put("encWorkingKey", encryptPinKey);
        // Only the first 6 characters are sent, so the zero padding appended above never reaches
        // the reader.
        encryptionSettings.put("kcvOfWorkingKey", pinKcvOfWorkingKey.substring(0,6));
        encryptionSettings.put("data",key);
        // Returns before the result exists; the callback fills SessionState.pendingPin later.
        SessionState.cswiperController.encryptDataWithSettings(encryptionSettings, new EncryptCallback(this));
         // Polls every 100 ms; after 50 polls (5000 ms) the loop breaks and the task carries on
         // whether or not a PIN block arrived, only logging which case happened.
         int timeout = 0;
         // wait up to 5 seconds for the encrypted PIN
         while (SessionState.pendingPin == null || "".equals(SessionState.pendingPin)) {
             try {
                 Thread.sleep(100);
             } catch (Exception e) {
                 e.printStackTrace();
             }
             timeout = timeout + 100;
             Logger2.log(" timeout = " + timeout);
             if (timeout >= 5000) {
                 break;
             }
         }
         Log.i("BPosSwipeCardTask", "AppConfig.PinData "
                 + (SessionState.pendingPin == null || "".equals(SessionState.pendingPin) ? "missing" : "received"));

         // Same split as for the PIN key: for a 24-character macKey, characters 0-15 are the
         // working key and 16-21 the check value passed on below.
         String encryptMacKey = SessionState.macKey.substring(0, SessionState.macKey.length()-8);
         String macKcvOfWorkingKey = SessionState.macKey.substring(SessionState.macKey.length() - 8);
 
         LinkedHashMap<String, Object> encryptionSettings1 = new LinkedHashMap<String, Object>();
         encryptionSettings1.put("encryptionMethod", CSwiperController.EncryptionMethod.MAC_METHOD_2);
         encryptionSettings1.put("encryptionKeySource", CSwiperController.EncryptionKeySource.BY_SERVER_8_BYTES_WORKING_KEY);
         encryptionSettings1.put("encryptionPaddingMethod", CSwiperController.EncryptionPaddingMethod.ZERO_PADDING);
         // Asks for an 8-byte MAC over macData, zero-padded and keyed with the 8-byte working key.
         encryptionSettings1.put("macLength", 8);
         encryptionSettings1.put("encWorkingKey", encryptMacKey);
         encryptionSettings1.put("kcvOfWorkingKey", macKcvOfWorkingKey.substring(0, 6));
         encryptionSettings1.put("data", macData);
         Log.i("BPosSwipeCardTask", "encryptionSettings1 *" + encryptionSettings1.keySet());
         SessionState.cswiperController.encryptDataWithSettings(encryptionSettings1, new EncryptCallback(this));
         timeout = 0;
         // wait up to 5 seconds for the MAC
         while (SessionState.pendingMac == null || "".equals(SessionState.pendingMac)) {
             try {
                 Thread.sleep(100);
             } catch (Exception e) {
                 e.printStackTrace();
             }
             timeout = timeout + 100;
             Logger2.log(" timeout = " + timeout);
             if (timeout >= 5000) {
                 break;
             }
         }
 
         Log.i("BPosSwipeCardTask", "AppConfig.MacData "
                 + (SessionState.pendingMac == null || "".equals(SessionState.pendingMac) ? "missing" : "received"));
        // Runs even after a timeout in either wait; a null map gives "goSign", otherwise the task
        // returns null.
        resultMap = buildRequestMap();
        if (resultMap == null) {
        	return "goSign";
        }
        return null;
    }

    @Override
    protected void onResult(String result) {
        super.onResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
