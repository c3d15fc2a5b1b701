package com.itron.cswiper4;

import android.content.Context;

import com.itron.protol.android.TransactionInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

import standin.Card;
import standin.ReaderCipher;

/**
 * Stand-in for the itron audio-jack card reader's SDK, cswiper4 (not served as a jar): SDK and
 * reader at once, the app's Spos family. The reader sits in the jack and holds the master key
 * Card.masterKey(); the app loads no working keys into it. Callbacks come on the calling thread.
 * <ul>
 * <li>registerServiceReceiver: onDevicePlugged (the reader found).</li>
 * <li>getKSN: the reader's serial, KSN.</li>
 * <li>startCSwiper (magnetic swipe) and statEmvSwiper (the chip when the card has one, else the
 * swipe): onWaitingForCardSwipe, then onCardSwipeDetected for a swipe or EmvOperationWaitiing for
 * a chip, onDecodingStart and onDecodeCompleted with the card of Card.load(): encTracks is track 2
 * (ASCII) encrypted under the master key, mac its CBC-MAC, randomNumber 8 random bytes; a chip
 * read adds cardSeriNo (the PAN sequence number), cardType 1 instead of 0, and icPresent, the IC
 * data as EMV tags: 9F26 (ARQC: the CBC-MAC under the master key of the terminal's tags), 9F27,
 * 95, the terminal's tags (9F02 the statEmvSwiper amount, the TransactionInfo tags, 9F37 the
 * unpredictable number, 9F36 the counter), 5F34, and last 4F, the AID.</li>
 * <li>secondIssuance: onICResponse(0, the response code, the issuer data): the card takes it.</li>
 * <li>stopCSwiper during a read: onInterrupted. After deleteCSwiper the reader is gone:
 * isDevicePresent is false and a start gives onNoDeviceDetected.</li>
 * </ul>
 */
public class CSwiper {
    private static final String KSN = "5350000000000001";
    private static final String AID = "A000000333010101";
    private static int transactionCounter;

    private final CSwiperStateChangedListener listener;
    private boolean deleted;
    private boolean reading;

    private CSwiper(CSwiperStateChangedListener listener) {
        this.listener = listener;
    }

    public static CSwiper GetInstance(Context context, CSwiperStateChangedListener listener) {
        return new CSwiper(listener);
    }

    public void registerServiceReceiver() {
        if (!deleted) {
            listener.onDevicePlugged();
        }
    }

    public void unregisterServiceReceiver() {
    }

    public void deleteCSwiper() {
        deleted = true;
    }

    public boolean isDevicePresent() {
        return !deleted;
    }

    public String getKSN() {
        return KSN;
    }

    public void startCSwiper(int mode, byte[] random, byte[] extra, int timeoutSeconds) {
        read(false, null, null);
    }

    public void statEmvSwiper(byte mode, byte[] operations, byte[] random, String amount, String otherAmount,
            int timeoutSeconds, TransactionInfo info) {
        read(true, amount, info);
    }

    public void stopCSwiper() {
        if (reading) {
            reading = false;
            listener.onInterrupted();
        }
    }

    public void secondIssuance(String responseCode, byte[] issuerData) {
        listener.onICResponse(0, responseCode.getBytes(StandardCharsets.US_ASCII), issuerData);
    }

    private void read(boolean emv, String amount, TransactionInfo info) {
        if (deleted) {
            listener.onNoDeviceDetected();
            return;
        }
        reading = true;
        listener.onWaitingForCardSwipe();
        Card card = Card.load();
        boolean chip = emv && card.chip;
        if (chip) {
            listener.EmvOperationWaitiing();
        } else {
            listener.onCardSwipeDetected();
        }
        listener.onDecodingStart();
        if (!reading) {
            return;
        }
        reading = false;
        byte[] master = ReaderCipher.masterKey();
        String track2 = card.track2();
        byte[] encTracks = ReaderCipher.encrypt(master, track2.getBytes(StandardCharsets.US_ASCII));
        String randomNumber = ReaderCipher.random(8);
        listener.onDecodeCompleted("00", KSN, ReaderCipher.hex(encTracks), card.track1().length(), track2.length(), 0,
                randomNumber, card.maskedPan(), card.pan, card.expiry, card.holder,
                ReaderCipher.hex(ReaderCipher.mac(master, encTracks)), chip ? 1 : 0,
                chip ? ReaderCipher.hex(card.sequence) : null, chip ? icData(card, amount, info, randomNumber) : null);
    }

    /** The card's answer to the terminal's data, as the IC (field 55) data, AID last. */
    private static byte[] icData(Card card, String amount, TransactionInfo info, String randomNumber) {
        String amountDigits = String.format("%012d", amount == null || amount.isEmpty() ? 0
                : new BigDecimal(amount).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue());
        String terminal = ReaderCipher.tlv("9F02", amountDigits) + (info == null ? "" : info.tags())
                + ReaderCipher.tlv("9F37", randomNumber.substring(0, 8))
                + ReaderCipher.tlv("9F36", String.format("%04X", ++transactionCounter));
        String arqc = ReaderCipher.hex(ReaderCipher.mac(ReaderCipher.masterKey(), ReaderCipher.hex(terminal)));
        return ReaderCipher.hex(ReaderCipher.tlv("9F26", arqc) + ReaderCipher.tlv("9F27", "80")
                + ReaderCipher.tlv("95", "0000000000") + terminal + ReaderCipher.tlv("5F34", card.sequence)
                + ReaderCipher.tlv("4F", AID));
    }
}
