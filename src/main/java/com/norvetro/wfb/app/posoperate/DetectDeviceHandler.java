/*
 * Turns reader and Bluetooth callbacks into screen changes for DectectDeviceActivity, dispatching
 * on the text carried in msg.obj. Plug and unplug events pass only when the SessionState reader
 * field for the current posType is set. Swipe events launch InputPwdNewActivity with a card number
 * and a request code per reader family, so returned results can be told apart. Timeouts and
 * failures leave through back(). A message with what 9 also cancels the screen, so the text chain
 * and the cancel path can both act on one message.
 */
package com.norvetro.wfb.app.posoperate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norvetro.wfb.d.pos.BlueBposSwipeCardTask;
import com.norvetro.wfb.pos.thread.Xpos55DataThread;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.NetworkUtil;
import com.norvetro.wfb.util.common.ToastUtil;

import java.util.Map;

class DetectDeviceHandler extends Handler {
    final com.norvetro.wfb.app.posoperate.DectectDeviceActivity activity;

    /**
     * Messages run on the thread of the given looper, so every call into the activity from here
     * happens on that thread.
     */
    DetectDeviceHandler(com.norvetro.wfb.app.posoperate.DectectDeviceActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger2.logWithTag("DectectDeviceActivity", "handler  back = msg.obj = " + msg.obj + "msg.what = " + msg.what);
        // A null obj, or one whose text is empty, is dropped whole, including the what 9 cancel at
        // the end; e.g. what 9 with obj null does nothing.
        if((msg.obj != null) && (!"".equals(msg.obj.toString()))) {
            if(("OnDeviceUnPresent".equals(msg.obj.toString())) || ("OnDeviceUnPlug".equals(msg.obj.toString()))) {
                // Ignore the event while the reader of the selected POS type is not set up
                if((SessionState.posType.equals("BBposEmv") && SessionState.bbposReader == null) || (SessionState.posType.equals("Xpos") && SessionState.posManage == null) || (SessionState.posType.equals("Spos") && SessionState.cswiper == null) || (SessionState.posType.equals("Bpos") && SessionState.cswiperController == null) || (SessionState.posType.equals("NposEmv") && SessionState.cardReader == null)) {
                    // Returning here also skips the what 9 check at the end.
                    return;
                }

                // Marks sound detection as stopped before the unplug notice is shown.
                this.activity.soundDetectStarted = false;
                NetworkUtil.onDeviceUnplugged(this.activity.activity);
            }
            else if("OnDevicePlug".equals(msg.obj.toString())) {
                // Same reader gate as for unplug; e.g. posType Xpos with posManage null drops the
                // plug event.
                if((SessionState.posType.equals("BBposEmv") && SessionState.bbposReader == null) || (SessionState.posType.equals("Xpos") && SessionState.posManage == null) || (SessionState.posType.equals("Spos") && SessionState.cswiper == null) || (SessionState.posType.equals("Bpos") && SessionState.cswiperController == null) || (SessionState.posType.equals("NposEmv") && SessionState.cardReader == null)) {
                    return;
                }

                if(SessionState.posType.equals("NposEmv")) {
                    // The flag is a static on GetDeviceIdActivity, so that screen sees it as well
                    // and sets it the same way.
                    GetDeviceIdActivity.detecting = true;
                }

                // The rotate animation starts before sound detection, and both run on every
                // accepted plug event.
                this.activity.startRotateAnimation();
                this.activity.startSoundDetection();
            }
            else if("onBTvConnected".equals(msg.obj.toString())) {
                this.activity.startTranslateAnimation();
                this.activity.startBlueDetection();
            }
            else if(("onBTvDisconnected".equals(msg.obj.toString())) || ("onBTvDeviceNotFound".equals(msg.obj.toString())) || ("onDeviceConnectedFailed".equals(msg.obj.toString()))) {
                // Only IC_BBPOS and BlueVpEmv are gated here; for any other type these events
                // always clear blueDetectStarted and go back.
                if((SessionState.posType.equals("IC_BBPOS") && SessionState.bbposPrinter == null) || (SessionState.posType.equals("BlueVpEmv") && SessionState.bluetoothHelper == null)) {
                    return;
                }

                this.activity.blueDetectStarted = false;
                this.activity.back();
            }
            else if("getDeviceId".equals(msg.obj.toString())) {
                this.activity.verifyMerchantBinding();
            }
            else if("signInSuccess".equals(msg.obj.toString())) {
                this.activity.startDeviceScan();
            }
            else if("OnWaitingOper".equals(msg.obj.toString())) {
                this.activity.startTranslateAnimation();
            }
            else if("dealing".equals(msg.obj.toString())) {
                this.activity.startThirdAnimation();
            }
            else if("xswipecard".equals(msg.obj.toString())) {
                if(SessionState.signatureRequired) {
                    // The data thread gets this handler and runs alongside the PIN screen, which
                    // is launched right after without waiting for it.
                    new Xpos55DataThread(this).start();
                }

                // Every swipe branch passes the card number as the extra cardNo and differs only
                // in the request code, e.g. REQUEST_XPOS here and REQUEST_BPOS for Bswipecard, so
                // the returned result can be matched to its reader.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("cardNo", SessionState.pendingCardNo);
                intent.putExtras(bundle);
                intent.setClass(this.activity.activity, InputPwdNewActivity.class);
                this.activity.startActivityForResult(intent, DectectDeviceActivity.REQUEST_XPOS);
            }
            else if("Bswipecard".equals(msg.obj.toString())) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("cardNo", SessionState.pendingCardNo);
                intent.putExtras(bundle);
                intent.setClass(this.activity.activity, InputPwdNewActivity.class);
                this.activity.startActivityForResult(intent, DectectDeviceActivity.REQUEST_BPOS);
            }
            else if((msg.what == 2) && ("Spos".equals(SessionState.posType))) {
                this.activity.cardData = ((Map)msg.obj);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Here the card number comes from the maskedPAN entry of that map, not from
                // SessionState.pendingCardNo.
                bundle.putString("cardNo", this.activity.cardData.get("maskedPAN"));
                intent.putExtras(bundle);
                intent.setClass(this.activity.activity, InputPwdNewActivity.class);
                this.activity.startActivityForResult(intent, DectectDeviceActivity.REQUEST_SPOS);
            }
            else if("BBswipecard".equals(msg.obj.toString())) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("cardNo", SessionState.pendingCardNo);
                intent.putExtras(bundle);
                intent.setClass(this.activity.activity, InputPwdNewActivity.class);
                this.activity.startActivityForResult(intent, DectectDeviceActivity.REQUEST_BBPOS);
            }
            else if("BlueBBEmvswipecard".equals(msg.obj.toString())) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("cardNo", SessionState.pendingCardNo);
                intent.putExtras(bundle);
                intent.setClass(this.activity.activity, InputPwdNewActivity.class);
                this.activity.startActivityForResult(intent, DectectDeviceActivity.REQUEST_BLUE_BBPOS);
            }
            else if("Nswipecard".equals(msg.obj.toString())) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("cardNo", SessionState.pendingCardNo);
                intent.putExtras(bundle);
                intent.setClass(this.activity.activity, InputPwdNewActivity.class);
                this.activity.startActivityForResult(intent, DectectDeviceActivity.REQUEST_NPOS);
            }
            else if("BlueBBPadswipecard".equals(msg.obj.toString())) {
                // The amount is passed twice: once with every dot removed, e.g. 12.50 becomes
                // 1250, and once unchanged; the activity's own handler is passed to the task.
                new BlueBposSwipeCardTask(this.activity.activity, "199053", this.activity.handler, this.activity.amount.replace(".", ""), this.activity.amount, "").execute(new Void[0]);
            }
            else if("blueV27EmvSwipeCard".equals(msg.obj.toString())) {
                Logger2.logWithTag("DectectDeviceActivity", "msg_blueV27EmvSwipeCard");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("cardNo", SessionState.pendingCardNo);
                intent.putExtras(bundle);
                intent.setClass(this.activity.activity, InputPwdNewActivity.class);
                this.activity.startActivityForResult(intent, DectectDeviceActivity.REQUEST_V27);
            }
            else if("操作超时".equals(msg.obj.toString())) {
                // Shows the received text with a fixed suffix appended, then leaves the screen.
                ToastUtil.show(new StringBuilder(String.valueOf(msg.obj.toString())).append("或设备异常").toString());
                this.activity.back();
            }
            else if("BlueBBPadDealingCancel".equals(msg.obj.toString())) {
                this.activity.blueDetectStarted = false;
                this.activity.back();
            }
            else if(!"blueV27EmvScanStopped".equals(msg.obj.toString())) {
                if("onBTvScanTimeout".equals(msg.obj.toString())) {
                    ToastUtil.show("蓝牙搜寻超时");
                    this.activity.back();
                }
            }

            // Checked apart from the chain above, so a message whose text matched a branch still
            // cancels here when what is 9; e.g. what 9 with text dealing starts the third
            // animation and then goes back.
            if(msg.what == 9) {
                if((msg.obj != null) && (msg.obj.toString() != null) && (!"".equals(msg.obj.toString()))) {
                    // The list is dismissed and the text toasted only when there is text; either
                    // way the result is then set to RESULT_CANCELED before back().
                    this.activity.dismissDeviceList();
                    ToastUtil.show(msg.obj.toString());
                }

                this.activity.setResult(Activity.RESULT_CANCELED);
                this.activity.back();
            }
        }
    }
}
