package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's client options (not served as a jar). Only the scan span
 * and whether the address is wanted change what the stand-in client does; the fix in the setting
 * is already in bd09ll, so the other options are taken and have no effect.
 */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    int scanSpan;
    boolean needAddress;

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String coorType) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setAddrType(String addrType) {
    }

    public void setProdName(String prodName) {
    }
}
