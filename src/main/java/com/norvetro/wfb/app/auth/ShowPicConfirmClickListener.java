/*
 * Debounced listener that calls ShowPicActivity.confirm with the clicked view, dropping extra taps
 * that land before butterknife re-enables clicks.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowPicConfirmClickListener extends DebouncingOnClickListener {
    final ShowPicActivity$$ViewBinder        binder;
    
    private final ShowPicActivity            activity;
    
    ShowPicConfirmClickListener(ShowPicActivity$$ViewBinder binder, ShowPicActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
		this.activity.confirm(view);
    }
}
