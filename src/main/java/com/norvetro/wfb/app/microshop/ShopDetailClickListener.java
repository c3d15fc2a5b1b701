/*
 * Sends clicks on the detail fragment's view to its saveShopDetailClick method, and
 * DebouncingOnClickListener drops rapid repeat taps before doClick runs.
 */
package com.norvetro.wfb.app.microshop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShopDetailClickListener extends DebouncingOnClickListener {
  private final MicroShopDetailFragment target;

  ShopDetailClickListener(MicroShopDetailFragment$$ViewBinder binder,MicroShopDetailFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.saveShopDetailClick(view);
  }
}
