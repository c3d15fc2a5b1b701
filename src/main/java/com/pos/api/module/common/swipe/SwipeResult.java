package com.pos.api.module.common.swipe;

import com.pos.api.DeviceType;
import com.sdk.core.module.swiper.card.MasterAccount;

/**
 * The outcome of a card read. A failed read has only its status; a successful one also has the
 * account, the kind of card (or the tracks read), the tracks, the expiry (YYMM), the service code
 * and the reader's KSN.
 */
public class SwipeResult {
    private final SwipeStatus status;
    private MasterAccount account;
    private DeviceType deviceType;
    private ReadMode[] readModes;
    private byte[] track1;
    private byte[] track2;
    private byte[] track3;
    private String expiryDate;
    private String serviceCode;
    private byte[] ksn;
    private byte[] extraInfo;

    public SwipeResult(SwipeStatus status) {
        this.status = status;
    }

    public SwipeResult(MasterAccount account, DeviceType deviceType, byte[] track1, byte[] track2, byte[] track3,
                       byte[] reserved, String expiryDate, String serviceCode, byte[] ksn, byte[] extraInfo) {
        this(SwipeStatus.SUCCESS);
        this.account = account;
        this.deviceType = deviceType;
        this.track1 = track1;
        this.track2 = track2;
        this.track3 = track3;
        this.expiryDate = expiryDate;
        this.serviceCode = serviceCode;
        this.ksn = ksn;
        this.extraInfo = extraInfo;
    }

    public SwipeResult(MasterAccount account, ReadMode[] readModes, byte[] track1, byte[] track2, byte[] track3,
                       byte[] reserved, String expiryDate, String serviceCode, byte[] ksn, byte[] extraInfo) {
        this(account, (DeviceType) null, track1, track2, track3, reserved, expiryDate, serviceCode, ksn, extraInfo);
        this.readModes = readModes;
    }

    public SwipeStatus getStatus() {
        return status;
    }

    /**
     * COMMON_SWIPER or COMMON_ICCARD for a read that found one kind of card, else null.
     */
    public DeviceType getDeviceType() {
        return deviceType;
    }

    public MasterAccount getAccount() {
        return account;
    }

    /**
     * The second track.
     */
    public byte[] getData() {
        return track2;
    }

    public byte[] getTrack1() {
        return track1;
    }

    public byte[] getTrack3() {
        return track3;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public byte[] getKsn() {
        return ksn;
    }
}
