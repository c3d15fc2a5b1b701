/*
 * Drives GetDeviceIdActivity from reader and Bluetooth callbacks by matching the text in msg.obj.
 * Layout swaps and animations follow the detection steps. A getDeviceId message ends the screen
 * with a result when the screen was opened from the device type list. A what 9 message toasts and
 * goes back first, and the text chain below still runs afterwards for the same message.
 */
package com.norvetro.wfb.app.posoperate;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norvetro.wfb.R;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ToastUtil;

class GetDeviceIdHandler extends Handler {
    final com.norvetro.wfb.app.posoperate.GetDeviceIdActivity activity;

    GetDeviceIdHandler(com.norvetro.wfb.app.posoperate.GetDeviceIdActivity activity) {
        // The no-argument Handler constructor binds to the looper of the creating thread, so this
        // must be built on a thread that has one.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger2.logWithTag("GetDeviceIdActivity", "handler  back = msg.obj = " + msg.obj + "msg.what = " + msg.what);
        // Null or empty text drops the message, what 9 included.
        if((msg.obj != null) && (!"".equals(msg.obj.toString()))) {
            if(msg.what == 9) {
                if((msg.obj != null) && (msg.obj.toString() != null) && (!"".equals(msg.obj.toString()))) {
                    ToastUtil.show(msg.obj.toString());
                }

                this.activity.back();
            }

            if(("OnDeviceUnPresent".equals(msg.obj.toString())) || ("OnDeviceUnPlug".equals(msg.obj.toString()))) {
                // The flag is cleared unless posType is BBposEmv, Xpos, Bpos or Spos with its
                // reader field null; NposEmv has no test in this gate, unlike the plug gate below.
                if((!SessionState.posType.equals("BBposEmv") || SessionState.bbposReader != null) && (!SessionState.posType.equals("Xpos") || SessionState.posManage != null) && (!SessionState.posType.equals("Bpos") || SessionState.cswiperController != null) && (!SessionState.posType.equals("Spos") || SessionState.cswiper != null)) {
                    this.activity.detectStarted = false;
                }
            }
            else if("OnDevicePlug".equals(msg.obj.toString())) {
                if((!SessionState.posType.equals("BBposEmv") || SessionState.bbposReader != null) && (!SessionState.posType.equals("Xpos") || SessionState.posManage != null) && (!SessionState.posType.equals("Spos") || SessionState.cswiper != null) && (!SessionState.posType.equals("Bpos") || SessionState.cswiperController != null) && (!SessionState.posType.equals("NposEmv") || SessionState.cardReader != null)) {
                    if(SessionState.posType.equals("NposEmv")) {
                        GetDeviceIdActivity.detecting = true;
                    }

                    // Repeated plug events keep a single running animation, but startDetect is
                    // called on each accepted event.
                    if(!this.activity.detectStarted) {
                        this.activity.startRotateAnimation();
                    }

                    this.activity.startDetect();
                }
            }
            else if("onBTvConnected".equals(msg.obj.toString())) {
                // The layout is replaced before Bluetooth detection starts.
                this.activity.setContentView(R.layout.detect_device_layout);
                this.activity.startBlueDetect();
            }
            else if(("onBTvDisconnected".equals(msg.obj.toString())) || ("onBTvDeviceNotFound".equals(msg.obj.toString())) || ("onDeviceConnectedFailed".equals(msg.obj.toString()))) {
                // Only IC_BBPOS and BlueVpEmv can block this; other types always clear
                // swiperDetectStarted and go back.
                if((!SessionState.posType.equals("IC_BBPOS") || SessionState.bbposPrinter != null) && (!SessionState.posType.equals("BlueVpEmv") || SessionState.bluetoothHelper != null)) {
                    this.activity.swiperDetectStarted = false;
                    this.activity.back();
                }
            }
            else if("OnWaitingOper".equals(msg.obj.toString())) {
                this.activity.setContentView(R.layout.swiping_layout);
                this.activity.startSwipeAnimation();
            }
            else if("dealing".equals(msg.obj.toString())) {
                this.activity.setContentView(R.layout.dealing_layout);
                this.activity.clearAnimation();
            }
            else if("getDeviceId".equals(msg.obj.toString())) {
                Logger2.logWithTag("GetDeviceIdActivity", "handler  getDeviceIdfrom    " + this.activity.fromActivity);
                // Only a launch from the device type list returns RESULT_OK (-1). From anywhere
                // else, getDeviceId has no effect here.
                if(this.activity.fromActivity.equals("DeviceTypeListActivity")) {
                    // The intent carries no extras and serves only as the result data.
                    Intent intent = new Intent(this.activity, DeviceTypeListActivity.class);
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    this.activity.finish();
                }
            }
            else if("操作超时".equals(msg.obj.toString())) {
                ToastUtil.show(new StringBuilder(String.valueOf(msg.obj.toString())).append("或设备异常").toString());
                this.activity.back();
            }
            else if("onBTvScanTimeout".equals(msg.obj.toString())) {
                ToastUtil.show("蓝牙搜寻超时");
                this.activity.back();
            }
            else if("blueV27EmvScanStopped".equals(msg.obj.toString())) {
                // Only a toast: the screen stays open, unlike the timeout cases above.
                ToastUtil.show("蓝牙搜寻停止");
            }
        }
    }
}
