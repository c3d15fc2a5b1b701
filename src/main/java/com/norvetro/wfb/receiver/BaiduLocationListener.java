/*
 * Receives each fix from the shared Baidu client and copies it into the static
 * LocationManager.locationInfo, which getLocationInfo hands out. A fix at exactly 0,0 counts as no
 * position: another request goes out and nothing is stored.
 */
package com.norvetro.wfb.receiver;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;

/***
 * 百度定位监听器
 * 
 */

public class BaiduLocationListener implements BDLocationListener {
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Both coordinates must be zero for the retry; a fix on only one zero axis is still
        // stored.
        if ((location.getLatitude() == 0) && (location.getLongitude() == 0)) {
            LocationManager.locationClient.requestLocation();
        }
        else {
            if (SessionState.signed) {
                LocationManager.locationInfo.setLongitude(StringUtil.toDouble(SessionState.longitude));
                LocationManager.locationInfo.setLatitude(StringUtil.toDouble(SessionState.latitude));
            }
            else {
                LocationManager.locationInfo.setLongitude(location.getLongitude());
                LocationManager.locationInfo.setLatitude(location.getLatitude());
            }
            // The time, location type (stored as id) and address fields always come from the fix,
            // even when the coordinates came from the session.
            LocationManager.locationInfo.setTime(location.getTime());
            LocationManager.locationInfo.setId(location.getLocType());
            LocationManager.locationInfo.setStreet(location.getAddrStr());
            LocationManager.locationInfo.setProvince(location.getProvince());
            LocationManager.locationInfo.setCity(location.getCity());
            LocationManager.locationInfo.setDistrict(location.getDistrict());

            Logger2.debug("LocationProvider", LocationManager.locationInfo.toString());
        }
    }

}
