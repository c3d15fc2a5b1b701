/*
 * Opens the merchant detail screen when the detail layout of NearbyShopMapFragment is clicked.
 * ButterKnife's debouncing filters out rapid repeated clicks.
 */
package com.norvetro.wfb.app.mall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NearbyMapClickListener extends DebouncingOnClickListener {
    final NearbyShopMapFragment fragment;

    NearbyMapClickListener(NearbyShopMapFragment merDetailActivity) {
        this.fragment = merDetailActivity;
    }

    @Override
    public void doClick(View v) {
        fragment.openMerchantDetail();
    }

}
