package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MyLocationConfiguration (not served as a jar): how the own
 * location is drawn; the stand-in map draws it as its icon, or a dot when there is none.
 */
public class MyLocationConfiguration {
    public enum LocationMode { NORMAL }

    final BitmapDescriptor icon;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon) {
        this.icon = icon;
    }
}
