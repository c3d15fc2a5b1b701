/*
 * Passes a debounced click to MainHomeFragment.locationClick along with the clicked view. The
 * ButterKnife base class drops rapid repeat clicks before doClick runs.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocationClickListener extends DebouncingOnClickListener {
  final MainHomeFragment$$ViewBinder binder;
    private final MainHomeFragment fragment;
    
      LocationClickListener(MainHomeFragment$$ViewBinder binder, MainHomeFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
      }

  @Override public void doClick(View p0) {
    fragment.locationClick(p0);
  }
}
