/*
 * Callback that CameraSensorMonitor calls once the phone comes to rest after being shaken.
 */
package com.norvetro.wfb.util.camera;

/** 手机晃动自动聚焦监听接口 */
public interface CameraFocusListener {
	public void onShake();
}
