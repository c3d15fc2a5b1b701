/*
 * Touch listener that returns true for every event, so each touch counts as consumed and the
 * view's own touch handling is skipped.
 */
package com.norvetro.wfb.app.history;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    final DaybookActivity activity;

    ConsumeTouchListener(DaybookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
