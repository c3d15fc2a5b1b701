/*
 * Sends a click on MainSettingFragment's personal-info view to its personal method. The
 * DebouncingOnClickListener parent filters rapid repeated taps before doClick runs.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalClickListener extends DebouncingOnClickListener {
    final MainSettingFragment$$ViewBinder binder;
    private final MainSettingFragment target;

    PersonalClickListener(MainSettingFragment$$ViewBinder binder, MainSettingFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.personal(view);
    }
}
