package com.norvetro.wfb.app.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetLoginPwdClickListener extends DebouncingOnClickListener {
        final ManagePwdActivity$$ViewBinder binder;
    private final ManagePwdActivity activity;
    SetLoginPwdClickListener(ManagePwdActivity$$ViewBinder binder, ManagePwdActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.setLoginPwd(view);
    }
}
