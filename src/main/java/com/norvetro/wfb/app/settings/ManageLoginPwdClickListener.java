package com.norvetro.wfb.app.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManageLoginPwdClickListener extends DebouncingOnClickListener {
    final ManageLoginPwdActivity$$ViewBinder binder;
    private final ManageLoginPwdActivity activity;
    ManageLoginPwdClickListener(ManageLoginPwdActivity$$ViewBinder binder, ManageLoginPwdActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.manageLoginPwd(view);
    }
}
