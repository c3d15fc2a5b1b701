/*
 * Debounced click handler that forwards the clicked view to NormalAuthActivity2.SubmitPicClick,
 * holding both the creating binder and the activity it calls.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitPicClickListener extends DebouncingOnClickListener {
    final NormalAuthActivity2$$ViewBinder        binder;
    
    private final NormalAuthActivity2            activity;
    
    SubmitPicClickListener(NormalAuthActivity2$$ViewBinder binder, NormalAuthActivity2 activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
		this.activity.SubmitPicClick(view);
    }
}
