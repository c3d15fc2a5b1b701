package com.itron.cswiper4;

/**
 * Stand-in for the itron SDK's reader listener (not served as a jar): the callbacks of the app's
 * SposListener. The stand-in CSwiper says which ones it gives, and when.
 */
public interface CSwiperStateChangedListener {
    void onWaitingForDevice();

    void onDevicePlugged();

    void onDeviceUnplugged();

    void onNoDeviceDetected();

    void onWaitingForCardSwipe();

    void onCardSwipeDetected();

    void EmvOperationWaitiing();

    void onDecodingStart();

    void onDecodeError(DecodeResult result);

    void onDecodeCompleted(String formatID, String ksn, String encTracks, int track1Length, int track2Length,
            int track3Length, String randomNumber, String maskedPAN, String pan, String expiryDate,
            String cardHolderName, String mac, int cardType, byte[] cardSeriNo, byte[] icPresent);

    void onICResponse(int result, byte[] response, byte[] data);

    void onTimeout();

    void onInterrupted();

    void onError(int errorCode, String message);
}
