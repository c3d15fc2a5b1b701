/*
 * Another debounced listener that calls NormalAuthActivity2.chosePic with the clicked view, so
 * this view shares the picture-choosing handler with the other two.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChosePicExtraClickListener extends DebouncingOnClickListener {
    final NormalAuthActivity2$$ViewBinder        binder;
    
    private final NormalAuthActivity2            activity;
    
    ChosePicExtraClickListener(NormalAuthActivity2$$ViewBinder binder, NormalAuthActivity2 activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
		this.activity.chosePic(view);
    }
}
