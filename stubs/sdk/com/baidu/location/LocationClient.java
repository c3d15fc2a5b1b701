package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not served as a jar). There is no
 * positioning service here: the fix comes from a setting, location.properties beside this class or
 * the file that -Dstandin.location names (UTF-8), read at each report. start() reports it to the listeners
 * on the main thread at once and then every scan span (a span under 1000 ms means once);
 * requestLocation() reports it again; stop() ends the reports.
 */
public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            report();
            if (option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(scan);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(scan);
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (started) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    report();
                }
            });
        }
    }

    private void report() {
        BDLocation location = new BDLocation(setting(), option.needAddress);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private static Properties setting() {
        String file = System.getProperty("standin.location");
        try (InputStream in = file == null ? LocationClient.class.getResourceAsStream("location.properties")
                : new FileInputStream(file)) {
            Properties p = new Properties();
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return p;
        } catch (IOException e) {
            throw new IllegalStateException("location setting", e);
        }
    }
}
