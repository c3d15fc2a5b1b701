/*
 * Opens a scrambled keyboard for the password field of InputPwdActivity when a touch begins.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.MotionEvent;
import android.view.View;

import com.norvetro.wfb.widget.keyboard.ScrambleKeyboard;

/**
 * Each touch gesture shows a new ScrambleKeyboard bound to pwdEdit.
 */
class InputPwdTouchListener implements View.OnTouchListener {
    final com.norvetro.wfb.app.posoperate.InputPwdActivity activity;

    InputPwdTouchListener(com.norvetro.wfb.app.posoperate.InputPwdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN opens it, so the move and up events of the same gesture add no further
        // keyboards.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            new ScrambleKeyboard(this.activity.activity, this.activity.context, this.activity.pwdEdit).show();
        }
        // Returning false leaves the event unconsumed, so the field still gets its normal touch
        // handling.
        return false;
    }
}
