/*
 * Forwards a debounced click from a view on MainUserFragment to its AuthClick method.
 * ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthClickListener extends DebouncingOnClickListener {
    final MainUserFragment$$ViewBinder binder;
    private final MainUserFragment target;

    AuthClickListener(MainUserFragment$$ViewBinder binder, MainUserFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.AuthClick(view);
    }
}
