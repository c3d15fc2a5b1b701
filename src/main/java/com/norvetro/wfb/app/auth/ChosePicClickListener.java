/*
 * Butterknife debounced listener that hands the clicked view on to the NormalAuthActivity2
 * chosePic method, the same target used by the other chosePic listeners.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChosePicClickListener extends DebouncingOnClickListener {
    final NormalAuthActivity2$$ViewBinder        binder;
    
    private final NormalAuthActivity2            activity;
    
    ChosePicClickListener(NormalAuthActivity2$$ViewBinder binder, NormalAuthActivity2 activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
		this.activity.chosePic(view);
    }
}
