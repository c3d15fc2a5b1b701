/*
 * Debounced click handler that passes the tapped view to NormalAuthActivity2.chosePic, so repeated
 * taps within the same frame are ignored by butterknife's base class.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChosePicAltClickListener extends DebouncingOnClickListener {
    final NormalAuthActivity2$$ViewBinder        binder;
    
    private final NormalAuthActivity2            activity;
    
    ChosePicAltClickListener(NormalAuthActivity2$$ViewBinder binder, NormalAuthActivity2 activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
		this.activity.chosePic(view);
    }
}
