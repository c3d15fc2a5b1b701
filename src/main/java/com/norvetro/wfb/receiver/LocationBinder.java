/*
 * Wraps a LocationService so a client bound to it can reach that service through getService.
 */
package com.norvetro.wfb.receiver;

import android.os.Binder;

/***
 * 百度定位辅助绑定类
 * 
 */

public class LocationBinder extends Binder {

    final LocationService service;

    public LocationBinder(LocationService service) {
        this.service = service;
    }

    public LocationService getService() {
        return service;
    }
}
