/*
 * Receives the binding callbacks for the location service. On connect it unwraps a LocationBinder
 * into MyApplication.locationService, and a binder of any other type leaves that field as it was.
 * On disconnect it sets the field back to null.
 */
package com.norvetro.wfb;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.norvetro.wfb.receiver.LocationBinder;

class LocationConnection implements ServiceConnection {

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		if ((service != null) && (service instanceof LocationBinder)) {
			MyApplication.locationService = ((LocationBinder) service).getService();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		MyApplication.locationService = null;
	}

}
