package com.bbpos.cswiper;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import standin.Card;
import standin.ReaderCipher;

/**
 * Stand-in for the BBPOS audio-jack swiper's SDK, CSwiperController (not served as a jar): SDK and
 * reader at once, the app's Bpos family. The reader sits in the jack and holds the master key
 * Card.masterKey(); the working keys the app loads come encrypted under it with their check value
 * (see ReaderCipher), and a key whose check value does not match gives onError(1, "密钥校验失败").
 * Callbacks come on the calling thread.
 * <ul>
 * <li>setDetectDeviceChange(true): onDevicePlugged (the reader found).</li>
 * <li>getCSwiperKsn: onGetKsnCompleted with the reader's serial, KSN.</li>
 * <li>startCSwiper(mode, encrypted track keys, check values): with the first track key,
 * onWaitingForCardSwipe, onCardSwipeDetected, onDecodingStart and onDecodeCompleted with the card
 * of Card.load(): encTracks is track 2 (ASCII) encrypted under the track key, randomNumber 8
 * random bytes, maskedPAN the first six and last four digits, pan the whole number (the app builds
 * the PIN block from it).</li>
 * <li>encryptDataWithSettings: with TDES_CBC, "encData" is data (hex) encrypted under the working
 * key; with MAC_METHOD_2, "mac" is the first macLength bytes of the CBC-MAC of data under the key;
 * an empty map when the key fails its check.</li>
 * <li>After deleteCSwiper the reader is gone: isDevicePresent is false, and a KSN request or a
 * start gives onNoDeviceDetected.</li>
 * </ul>
 */
public class CSwiperController {
    private static final String KSN = "4250000000000001";
    private static final int KEY_CHECK_FAILED = 1;

    public enum EncryptionMethod { TDES_CBC, MAC_METHOD_2 }

    public enum EncryptionKeySource { BY_SERVER_16_BYTES_WORKING_KEY, BY_SERVER_8_BYTES_WORKING_KEY }

    public enum EncryptionPaddingMethod { ZERO_PADDING }

    public interface EncryptDataCallback {
        void onEncryptDataCompleted(HashMap<String, String> result);
    }

    public interface CSwiperStateChangedListener {
        void onDevicePlugged();

        void onNoDeviceDetected();

        void onGetKsnCompleted(String ksn);

        void onWaitingForCardSwipe();

        void onCardSwipeDetected();

        void onDecodingStart();

        void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length, int track2Length,
                int track3Length, String randomNumber, String maskedPAN, String pan, String expiryDate, String cardHolderName);

        void onError(int errorCode, String message);
    }

    private final CSwiperStateChangedListener listener;
    private boolean deleted;

    private CSwiperController(CSwiperStateChangedListener listener) {
        this.listener = listener;
    }

    public static CSwiperController createInstance(Context context, CSwiperStateChangedListener listener) {
        return new CSwiperController(listener);
    }

    public void setDetectDeviceChange(boolean detect) {
        if (detect && !deleted) {
            listener.onDevicePlugged();
        }
    }

    public boolean isDevicePresent() {
        return !deleted;
    }

    public void deleteCSwiper() {
        deleted = true;
    }

    public void getCSwiperKsn() {
        if (deleted) {
            listener.onNoDeviceDetected();
        } else {
            listener.onGetKsnCompleted(KSN);
        }
    }

    public void startCSwiper(int mode, String[] encTrackKeys, String[] checkValues) {
        if (deleted) {
            listener.onNoDeviceDetected();
            return;
        }
        byte[] key = ReaderCipher.unwrap(encTrackKeys[0], checkValues[0]);
        if (key == null) {
            listener.onError(KEY_CHECK_FAILED, "密钥校验失败");
            return;
        }
        listener.onWaitingForCardSwipe();
        Card card = Card.load();
        listener.onCardSwipeDetected();
        listener.onDecodingStart();
        String track2 = card.track2();
        String encTracks = ReaderCipher.hex(ReaderCipher.encrypt(key, track2.getBytes(StandardCharsets.US_ASCII)));
        listener.onDecodeCompleted("00", KSN, encTracks, card.track1().length(), track2.length(), 0,
                ReaderCipher.random(8), card.maskedPan(), card.pan, card.expiry, card.holder);
    }

    public void encryptDataWithSettings(LinkedHashMap<String, Object> settings, EncryptDataCallback callback) {
        HashMap<String, String> result = new HashMap<>();
        byte[] key = ReaderCipher.unwrap((String) settings.get("encWorkingKey"), (String) settings.get("kcvOfWorkingKey"));
        if (key != null) {
            byte[] data = ReaderCipher.hex((String) settings.get("data"));
            if (settings.get("encryptionMethod") == EncryptionMethod.MAC_METHOD_2) {
                Object length = settings.get("macLength");
                byte[] mac = ReaderCipher.mac(key, data);
                result.put("mac", ReaderCipher.hex(Arrays.copyOf(mac, length instanceof Integer ? (Integer) length : 8)));
            } else {
                result.put("encData", ReaderCipher.hex(ReaderCipher.encrypt(key, data)));
            }
        }
        callback.onEncryptDataCompleted(result);
    }
}
