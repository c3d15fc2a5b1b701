/*
 * Watches the accelerometer and calls the listener when the phone comes to rest after moving, so
 * the camera can refocus. startListening registers with the sensor manager and stopListening
 * unregisters. Between those calls, onSensorChanged samples readings and tracks whether the device
 * is moving or still.
 */
package com.norvetro.wfb.util.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 手机晃动自动聚焦监听器
 */
public class CameraSensorMonitor implements SensorEventListener {
	/** 加速度监听类 */
	private SensorManager sensorManager;
	/** 加速度传感器 */
	private Sensor accelerometer;
	/** 最后加速度方向 */
	float lastX;
	float lastY;
	float lastZ;
	/** 上次检测时间 */
	private long lastShakeTime;
	/**
	 * Run counter: negative values count moving samples in a row and positive values count still
	 * ones. A change of state restarts it at -1 or 1.
	 */
	private int shakeCount;
	/**
	 * Set by movement or by startListening and cleared when onShake fires, so each settle triggers
	 * at most one callback.
	 */
	private boolean pendingShake;
	/** 手机晃动自动聚焦监听 */
	private CameraFocusListener listener;

	public CameraSensorMonitor(Context context) {
		// 从系统服务中获取传感器管理器
		this.sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		// 获取加速度传感器
		this.accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

	}

	/** 开始监听 */
	public void startListening() {
		pendingShake = true;
		sensorManager.registerListener(this, this.accelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void setListener(CameraFocusListener listener) {
		this.listener = listener;
	}

	/** 停止监听 */
	public void stopListening() {
		sensorManager.unregisterListener(this, this.accelerometer);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime;
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			currentTime = System.currentTimeMillis();
			// Readings less than 100 ms after the last sample are dropped. The first event
			// compares against time 0, so its diffTime is huge and its speed is near zero.
			if ((lastShakeTime + 100) <= currentTime) {
				long diffTime = (currentTime - lastShakeTime);
				lastShakeTime = currentTime;
				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];
				// Change in the acceleration vector per millisecond, scaled by 10000. A change of
				// 0.5 over 200 ms gives 0.5 / 200 * 10000 = 25, which is above the threshold of
				// 20.
				float speed = (float) (Math.sqrt((x - lastX) * (x - lastX)
						+ (y - lastY) * (y - lastY) + (z - lastZ) * (z - lastZ))
						/ diffTime * 10000);
				lastX = x;
				lastY = y;
				lastZ = z;
				if (speed > 20) {
					if (shakeCount < 0) {
						shakeCount--;
					} else {
						shakeCount = -1;
					}
					if (shakeCount + 2 <= 0) {
						pendingShake = true;
					}
				} else {
					if (shakeCount > 0) {
						shakeCount++;
					} else {
						shakeCount = 1;
					}
					// Two moving samples in a row arm this, and three still samples in a row then
					// fire it once.
					if (pendingShake && shakeCount >= 3) {
						pendingShake = false;
						if (listener != null) {
							listener.onShake();
						}
					}
				}
			}
		}

	}
}
