package com.norvetro.wfb.app.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitFeedbackBackClickListener extends DebouncingOnClickListener {
    final SubmitFeedbackActivity$$ViewBinder binder;
    private final SubmitFeedbackActivity activity;

    SubmitFeedbackBackClickListener(SubmitFeedbackActivity$$ViewBinder binder, SubmitFeedbackActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.back(view);
    }
}
