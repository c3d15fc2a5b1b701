/*
 * Forwards a debounced click to MainUserFragment.TerminalClick with the clicked view.
 * ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TerminalClickListener extends DebouncingOnClickListener {
    final MainUserFragment$$ViewBinder binder;
    private final MainUserFragment target;

    TerminalClickListener(MainUserFragment$$ViewBinder binder, MainUserFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.TerminalClick(view);
    }
}
