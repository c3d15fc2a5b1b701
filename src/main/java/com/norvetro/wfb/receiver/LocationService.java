/*
 * Android service that keeps location running. Its LocationManager is built with the service
 * object, which starts the Baidu client at once. Later lifecycle calls ask for fixes, bound
 * clients reach the manager through LocationBinder, and destroy stops the client.
 */
package com.norvetro.wfb.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LocationService extends Service {

    private LocationManager locationManager = new LocationManager();

    public LocationManager getLocationManager() {

        return locationManager;
    }

    /**
     * Bound clients call getService on this binder, then getLocationManager.
     */
    private final IBinder binder = new LocationBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        locationManager.requestLocation();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        locationManager.stopLocation();
        stopSelf();
    }

    @Override
    public void onStart(Intent intent, int startId) {

        super.onStart(intent, startId);
        // Android's default onStartCommand calls onStart, so each start request also asks for a
        // fix here.
        locationManager.requestLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks Android to recreate the service after it is killed.
        return START_STICKY;
    }
}
