/*
 * Owns the Baidu location state as static fields shared by all instances: one client, one listener
 * and one AddressInfo that the listener overwrites on each fix. Creating an instance starts the
 * client. stopLocation drops the client, so requestLocation does nothing until startLocation runs
 * again.
 */
package com.norvetro.wfb.receiver;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.data.model.AddressInfo;
import com.norvetro.wfb.globals.SessionState;

public class LocationManager {

    static LocationClient locationClient = null;

    /**
     * One object mutated in place, so earlier callers of getLocationInfo see later fixes.
     */
    static AddressInfo locationInfo = new AddressInfo();

    private static BaiduLocationListener locationListener = new BaiduLocationListener();


    public LocationManager() {
        startLocation();
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationMode.Hight_Accuracy);
        locationOption.setCoorType("bd09ll");// 设置坐标类型
        // Overridden on the next line; the span used is 1000 * 10 = 10000.
        locationOption.setScanSpan(5000);
        locationOption.setScanSpan(1000 * 10);
        locationOption.setIsNeedAddress(true);
        locationOption.setAddrType("all");
        locationOption.setProdName(SessionState.appName);

        // Each call builds a new client and replaces the static reference, which the listener also
        // uses for its retries.
        locationClient = new LocationClient(MyApplication.getContext());
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // The null check makes repeated calls harmless once the client has been stopped and
        // cleared.
        if (locationClient != null && locationClient.isStarted()) {
            // 退出时销毁定位
            locationClient.stop();
            // Clearing the reference turns later requestLocation calls into no-ops.
            locationClient = null;
        }
    }

    /**
     * 请求定位
     */
    public void requestLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.requestLocation();
        }
    }
    /**
     * 获取位置信息
     * 
     * @return
     */
    public AddressInfo getLocationInfo() {
        // Returns the shared live object, not a snapshot; fields may change while a caller reads
        // them.
        return locationInfo;
    }



}
