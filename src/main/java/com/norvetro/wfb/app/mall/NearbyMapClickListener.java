package com.norvetro.wfb.app.mall;

import android.view.View;

import com.norvetro.wfb.listener.DebouncedClickListener;

/**
 * Debounced, so repeated taps open the detail page once, through openMerchantDetail.
 */
class NearbyMapClickListener extends  DebouncedClickListener {
    final NearbyShopMapFragment fragment;

    NearbyMapClickListener(NearbyShopMapFragment merDetailActivity) {
        this.fragment = merDetailActivity;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.openMerchantDetail();
    }

}
