/*
 * Routes a click on MainUserFragment's balance view to BalanceClick. The DebouncingOnClickListener
 * base filters quick repeated taps, so one burst of taps triggers one call.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BalanceClickListener extends DebouncingOnClickListener {
    final MainUserFragment$$ViewBinder binder;
    private final MainUserFragment target;

    BalanceClickListener(MainUserFragment$$ViewBinder binder, MainUserFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.BalanceClick(view);
    }
}
