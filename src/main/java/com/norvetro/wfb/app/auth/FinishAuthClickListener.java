/*
 * Debounced click listener that forwards the tapped view to FinishAuthActivity.confirm, keeping a
 * reference to the binder that built it and to the target activity.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishAuthClickListener extends DebouncingOnClickListener {
    final FinishAuthActivity$$ViewBinder        binder;
    
    private final FinishAuthActivity            activity;
    
    FinishAuthClickListener(FinishAuthActivity$$ViewBinder binder, FinishAuthActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
		this.activity.confirm(view);
    }
}
