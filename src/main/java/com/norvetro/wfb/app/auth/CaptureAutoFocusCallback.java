/*
 * Hides the activity's focusView when the camera finishes an autofocus attempt.
 */
package com.norvetro.wfb.app.auth;

import android.hardware.Camera;
import android.view.View;

/**
 * 相机自动聚焦回调。<br>
 */
class CaptureAutoFocusCallback implements Camera.AutoFocusCallback {
	
	final CaptureActivity activity;
	
	CaptureAutoFocusCallback(CaptureActivity activity) {
		this.activity = activity;
	}

	/**
	 * The success flag is ignored, so a failed focus hides the indicator too.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		activity.focusView.setVisibility(View.INVISIBLE);
	}
	
}
