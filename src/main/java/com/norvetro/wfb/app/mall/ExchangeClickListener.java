/*
 * Passes a debounced click on the list/map toggle button to NearbyMerchantActivity.exchangeStatus,
 * which swaps the fragment in the container. NearbyMerchantActivity$$ViewBinder creates and
 * attaches this listener.
 */
package com.norvetro.wfb.app.mall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeClickListener extends DebouncingOnClickListener {
	final NearbyMerchantActivity$$ViewBinder binder;
	private final NearbyMerchantActivity target;

	ExchangeClickListener(NearbyMerchantActivity$$ViewBinder nearbyMerchantActivity$$ViewBinder,
			NearbyMerchantActivity nearbyMerchantActivity) {
		this.binder = nearbyMerchantActivity$$ViewBinder;
		this.target = nearbyMerchantActivity;
	}

	@Override
	public void doClick(View p0) {
		target.exchangeStatus(p0);
	}
}
