package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not served as a jar): one fix, read from the
 * location setting (see LocationClient), stamped with the time it was made.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final int locType;
    private final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    private final String addrStr;
    private final String province;
    private final String city;
    private final String district;

    /** The address fields stay null unless the client's option asked for the address. */
    BDLocation(Properties p, boolean withAddress) {
        latitude = Double.parseDouble(p.getProperty("latitude"));
        longitude = Double.parseDouble(p.getProperty("longitude"));
        radius = Float.parseFloat(p.getProperty("radius", "0"));
        locType = Integer.parseInt(p.getProperty("locType"));
        addrStr = withAddress ? p.getProperty("address") : null;
        province = withAddress ? p.getProperty("province") : null;
        city = withAddress ? p.getProperty("city") : null;
        district = withAddress ? p.getProperty("district") : null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
