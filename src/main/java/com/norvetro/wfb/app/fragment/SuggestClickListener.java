/*
 * Passes a click on MainSettingFragment's feedback view to its suggest method. Quick repeated taps
 * are dropped by the DebouncingOnClickListener base before doClick runs.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SuggestClickListener extends DebouncingOnClickListener {
    final MainSettingFragment$$ViewBinder binder;
    private final MainSettingFragment fragment;

    SuggestClickListener(MainSettingFragment$$ViewBinder binder, MainSettingFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.suggest(view);
    }
}
