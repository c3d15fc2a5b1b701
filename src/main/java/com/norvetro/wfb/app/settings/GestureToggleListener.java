package com.norvetro.wfb.app.settings;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.widget.gestrue.OnToggleListener;

class GestureToggleListener implements OnToggleListener {
    final ManageGesturePwdActivity activity;

    GestureToggleListener(ManageGesturePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        MyApplication.setGestureTrailOn(on);
    }
}
