/*
 * Hands a click on MainSettingFragment's help view to its help method. Rapid repeated taps are
 * filtered by the DebouncingOnClickListener base before doClick runs.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HelpClickListener extends DebouncingOnClickListener {
    final MainSettingFragment$$ViewBinder binder;
    private final MainSettingFragment fragment;

    HelpClickListener(MainSettingFragment$$ViewBinder binder, MainSettingFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.help(view);
    }
}
