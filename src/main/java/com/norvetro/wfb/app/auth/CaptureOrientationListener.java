/*
 * Turns raw device orientation into a camera rotation stored in the capture activity's
 * lastOrientation. It rounds to the nearest quarter turn, then adjusts for the current camera's
 * mounting angle and facing, and does nothing while no camera is open.
 */
package com.norvetro.wfb.app.auth;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.OrientationEventListener;

class CaptureOrientationListener extends OrientationEventListener {
    final CaptureActivity       activity;
    
    public CaptureOrientationListener(CaptureActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

	@Override
	public void onOrientationChanged(int orientation) {
		if (this.activity.camera != null) {
			if (orientation == ORIENTATION_UNKNOWN){
				return;
			}
		    // Rounds to the nearest multiple of 90. For example 44 gives 0, 46 gives 90, and 350
		    // gives 360, which the modulo below folds to 0.
		    int roundedAngle = (orientation + 45) / 90 * 90;
		    if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO ){
		    	this.activity.lastOrientation = (roundedAngle + 90) % 360;
		    	return;
		    }
		    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		    Camera.getCameraInfo(activity.currentCameraId, cameraInfo);
		    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
		    	// A front camera is mirrored, so the device angle is subtracted. With a sensor at
		    	// 270 and the device at 90, the result is (270 - 90 + 360) % 360 = 180.
		    	this.activity.lastOrientation  = (cameraInfo.orientation - roundedAngle + 360) % 360;
		    }else {
		    	this.activity.lastOrientation  = (roundedAngle + cameraInfo.orientation) % 360;
		    }
		}
	}
}
