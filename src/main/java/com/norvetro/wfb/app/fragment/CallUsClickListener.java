/*
 * Sends a click on MainSettingFragment's contact view to its callus method. The ButterKnife
 * debouncing parent screens out rapid double taps before doClick is reached.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallUsClickListener extends DebouncingOnClickListener {
    final MainSettingFragment$$ViewBinder binder;
    private final MainSettingFragment fragment;

    CallUsClickListener(MainSettingFragment$$ViewBinder binder, MainSettingFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.callus(view);
    }
}
