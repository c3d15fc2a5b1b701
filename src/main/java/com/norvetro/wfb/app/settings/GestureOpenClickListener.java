package com.norvetro.wfb.app.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GestureOpenClickListener extends DebouncingOnClickListener {
    final ManageGesturePwdActivity$$ViewBinder binder;
    private final ManageGesturePwdActivity activity;

    GestureOpenClickListener(ManageGesturePwdActivity$$ViewBinder binder, ManageGesturePwdActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.gestureOpen(view);
    }
}
