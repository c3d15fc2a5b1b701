/*
 * Forwards a debounced click to MainUserFragment.CardManageClick, passing the clicked view.
 * DebouncingOnClickListener drops rapid repeat clicks, so one burst triggers one call.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardManageClickListener extends DebouncingOnClickListener {
    final MainUserFragment$$ViewBinder binder;
    private final MainUserFragment target;

    CardManageClickListener(MainUserFragment$$ViewBinder binder, MainUserFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.CardManageClick(view);
    }
}
