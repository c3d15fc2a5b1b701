/*
 * Passes a debounced click to MainFinancingFragment.toCouFenZi along with the clicked view. The
 * ButterKnife base class drops rapid repeat clicks before doClick runs.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CouFenZiClickListener extends DebouncingOnClickListener {
  final MainFinancingFragment$$ViewBinder binder;
    private final MainFinancingFragment fragment;
    
      CouFenZiClickListener(MainFinancingFragment$$ViewBinder binder, MainFinancingFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
      }

  @Override public void doClick(View p0) {
    fragment.toCouFenZi(p0);
  }
}
