/*
 * Touch listener that logs each touch through Logger2 and returns true, so the event counts as
 * consumed and the view's own click handling does not run.
 */
package com.norvetro.wfb.app.history;

import android.view.MotionEvent;
import android.view.View;

import com.norvetro.wfb.util.common.Logger2;

class ContentClickListener implements View.OnTouchListener {

    final DaybookActivity activity;

    ContentClickListener(DaybookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger2.print("content click");
        return true;
    }
}
