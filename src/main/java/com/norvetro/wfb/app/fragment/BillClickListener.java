/*
 * Passes a debounced click to MainUserFragment.BillClick with the clicked view. ButterKnife's
 * debouncing base class ignores repeat clicks that arrive in quick succession.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BillClickListener extends DebouncingOnClickListener {
    final MainUserFragment$$ViewBinder binder;
    private final MainUserFragment target;

    BillClickListener(MainUserFragment$$ViewBinder binder, MainUserFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.BillClick(view);
    }
}
