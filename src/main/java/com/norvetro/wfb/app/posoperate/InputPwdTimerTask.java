/*
 * Shows the PIN keyboard when the timer fires; run() executes on the Timer's background thread,
 * not the UI thread.
 */
package com.norvetro.wfb.app.posoperate;

import java.util.TimerTask;

class InputPwdTimerTask extends TimerTask {
    final com.norvetro.wfb.app.posoperate.InputPwdNewActivity activity;

    InputPwdTimerTask(com.norvetro.wfb.app.posoperate.InputPwdNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showKeyboard();
    }
}
