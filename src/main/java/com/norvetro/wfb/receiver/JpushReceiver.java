/*
 * Handles JPush broadcasts by action. Registration, rich-push and connection changes are only
 * logged. A received notification sets MyApplication's push flag to true. An opened notification
 * clears that flag, reports the open to JPush and starts NotificationActivity with the same
 * extras. Custom messages are handed to forwardMessage, which rebroadcasts them only in debug
 * mode.
 */
package com.norvetro.wfb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.app.settings.NotificationActivity;
import com.norvetro.wfb.globals.DeviceInfo;
import com.norvetro.wfb.util.common.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 极光推送自定消息广播接收器
 * 
 */
public class JpushReceiver extends BroadcastReceiver {

    /**
     * Builds a log line per extra. The notification ID is read as an int and the connection flag
     * as a boolean, matching how those extras are read in onReceive; every other key is read as a
     * String.
     */
    private static String buildExtrasString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 处理手机客户端收到的消息
     * 
     * @param context
     * @param bundle
     */
    private void forwardMessage(Context context, Bundle bundle) {

        // 不是调试状态，不处理推送
        if (!DeviceInfo.debugFlag) return;

        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        // The extra field is a JSON string; it is only checked here, then passed on unchanged.
        String mtlx = bundle.getString(JPushInterface.EXTRA_EXTRA);

        Intent msgIntent = new Intent("MESSAGE_RECEIVED_ACTION");
        msgIntent.putExtra("message", message);

        // A null or empty string skips parsing, so the broadcast carries only "message".
        if (mtlx != null && mtlx.length() != 0) {

            try {
                JSONObject extraJson = new JSONObject(mtlx);
                // Only a JSON object with at least one key is attached as "extras"; "{}" is
                // dropped.
                if (extraJson != null && extraJson.length() > 0) {

                    msgIntent.putExtra("extras", mtlx);

                }
            } catch (JSONException e) {
            }
        }
        // 通知系统
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every incoming intent is logged with all its extras before dispatch, including actions
        // that match no branch.
        Logger2.info("JpushReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + buildExtrasString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Logger2.info("JpushReceiver", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger2.info("JpushReceiver", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            forwardMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger2.info("JpushReceiver", "[MyReceiver] 接收到推送下来的通知");
            Logger2.info("JpushReceiver", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
            // Marks that a notification has arrived; the opened branch below resets the flag to
            // false.
            MyApplication.setJpushBroadcast(true);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger2.info("JpushReceiver", "[MyReceiver] 用户点击打开了通知");

            // Reports the open to JPush by its message ID.
            JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
            MyApplication.setJpushBroadcast(false);
            // 用户点击"通知"，打开推送消息页面
            Intent i = new Intent(context, NotificationActivity.class);
            // The activity gets the full push bundle, so it can read the same JPush extras this
            // receiver sees.
            i.putExtras(bundle);
            // A receiver's context is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK
            // to start an activity from it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger2.info("JpushReceiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger2.warn("JpushReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Logger2.info("JpushReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
