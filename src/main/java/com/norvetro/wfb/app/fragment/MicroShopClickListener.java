/*
 * Forwards a debounced click to MainUserFragment.MircoShopClick with the clicked view.
 * ButterKnife's base class drops repeat clicks that come in a quick burst.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MicroShopClickListener extends DebouncingOnClickListener {
    final MainUserFragment$$ViewBinder binder;
    private final MainUserFragment target;

    MicroShopClickListener(MainUserFragment$$ViewBinder binder, MainUserFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.MircoShopClick(view);
    }
}
