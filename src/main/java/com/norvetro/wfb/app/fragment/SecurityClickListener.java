/*
 * Routes a click on MainSettingFragment's security view to its security method. ButterKnife's
 * debouncing base class ignores rapid double taps, so one burst produces one call.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecurityClickListener extends DebouncingOnClickListener {
    final MainSettingFragment$$ViewBinder binder;
    private final MainSettingFragment fragment;

    SecurityClickListener(MainSettingFragment$$ViewBinder binder, MainSettingFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.security(view);
    }
}
