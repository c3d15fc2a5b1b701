package com.norvetro.wfb.app.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.util.camera.CameraFocusListener;
import com.norvetro.wfb.util.camera.CameraSensorMonitor;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ToastUtil;

/**
 * 拍照界面: the camera preview, focused again each time the phone comes to rest. The shutter takes
 * a picture that CapturePictureCallback saves to SessionState.photoPath and shows on
 * ShowPicActivity; accepting it there returns RESULT_OK to the screen that opened this one.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, CameraFocusListener {

	static CaptureActivity instance = null;
	Camera camera = null;
	int currentCameraId = 0;
	int lastOrientation = 0;
	boolean capturing = false;
	View focusView = null;
	private SurfaceView surfaceView = null;
	private CameraSensorMonitor sensorMonitor = null;
	private CaptureOrientationListener orientationListener = null;

	/**
	 * Keeps the middle of the picture in the proportions of the preview that was on screen.
	 */
	Bitmap cropBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (surfaceView.getWidth() == 0 || surfaceView.getHeight() == 0) {
			return bitmap;
		}
		float ratio = (float) surfaceView.getWidth() / surfaceView.getHeight();
		int cropWidth = Math.min(width, (int) (height * ratio));
		int cropHeight = Math.min(height, (int) (width / ratio));
		return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
	}

	public void takePicture(View v) {
		if (camera != null && !capturing) {
			capturing = true;
			camera.takePicture(null, null, new CapturePictureCallback(this));
		}
	}

	@Override
	public void onShake() {
		if (camera != null && !capturing) {
			focusView.setVisibility(View.VISIBLE);
			camera.autoFocus(new CaptureAutoFocusCallback(this));
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open(currentCameraId);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			Logger2.errorTag("CaptureActivity", "open camera: " + e.getMessage());
			ToastUtil.show("无法打开相机");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is ShowPicActivity: an accepted picture ends the capture, a refused one takes another.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		} else if (camera != null) {
			camera.startPreview();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_capture_layout);
		instance = this;
		focusView = findViewById(R.id.capture_focus);
		surfaceView = (SurfaceView) findViewById(R.id.capture_surface);
		surfaceView.getHolder().addCallback(this);
		sensorMonitor = new CameraSensorMonitor(this);
		sensorMonitor.setListener(this);
		orientationListener = new CaptureOrientationListener(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorMonitor.startListening();
		orientationListener.enable();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorMonitor.stopListening();
		orientationListener.disable();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
}
