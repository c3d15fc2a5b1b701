/*
 * Receives location fixes from NearbyShopMapFragment's LocationClient and shows each fix as the
 * my-location point on the fragment's map.
 */
package com.norvetro.wfb.app.mall;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;

public class MyLocationListener implements BDLocationListener {
    final NearbyShopMapFragment fragment;

    public MyLocationListener(NearbyShopMapFragment nearbyShopMapFragment) {
        this.fragment = nearbyShopMapFragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix, or a fix that arrives while the fragment has no map view, is dropped.
        if (location == null || fragment.mapView == null) {
            return;
        }
        // Accuracy comes from the fix radius. The direction is always the fixed value 100,
        // whatever way the device points.
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        fragment.baiduMap.setMyLocationData(locationData);
    }

}
