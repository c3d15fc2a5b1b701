package com.norvetro.wfb.app.posoperate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Headset-jack receiver of the order screen: a plug with a microphone, as an audio card reader
 * presents, sets headsetPlugged; an unplug clears it.
 */
class PosOrderHeadsetReceiver extends BroadcastReceiver {
    final PosOrderActivity activity;

    PosOrderHeadsetReceiver(PosOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            activity.headsetPlugged = intent.getIntExtra("state", 0) != 0
                    && intent.getIntExtra("microphone", 0) != 0;
        }
    }
}
