package com.norvetro.wfb.app.settings;

import android.content.Intent;
import android.view.View;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.widget.gestrue.OnToggleListener;

class GestureSwitchListener implements OnToggleListener {
    final ManageGesturePwdActivity activity;

    GestureSwitchListener(ManageGesturePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        if (on) {
            MyApplication.setGestureLockOn(true);
            MyApplication.setGestureTrailOn(true);
            activity.gestrue_show_layout.setVisibility(View.VISIBLE);
            activity.edit_gesture_layout.setVisibility(View.VISIBLE);
            activity.trailView.setChecked(on);
            Intent intent = new Intent(activity, GestureEditActivity.class);
            intent.putExtra("from", "setting");
            activity.startActivityForResult(intent, 1);
        } else {
            MyApplication.setGestureLockOn(false);
            activity.gestrue_show_layout.setVisibility(View.GONE);
            activity.edit_gesture_layout.setVisibility(View.GONE);
        }
    }
}
