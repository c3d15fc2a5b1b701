package com.norvetro.wfb.app.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitFeedbackCommitClickListener extends DebouncingOnClickListener {
    final SubmitFeedbackActivity$$ViewBinder binder;
    private final SubmitFeedbackActivity activity;

    SubmitFeedbackCommitClickListener(SubmitFeedbackActivity$$ViewBinder binder, SubmitFeedbackActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.commit(view);
    }
}
