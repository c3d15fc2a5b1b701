/*
 * Passes a debounced click on the back view to NearbyMerchantActivity.back, which closes the
 * screen. NearbyMerchantActivity$$ViewBinder creates this listener and attaches it during binding.
 */
package com.norvetro.wfb.app.mall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
	final NearbyMerchantActivity$$ViewBinder binder;
	private final NearbyMerchantActivity target;

	BackClickListener(NearbyMerchantActivity$$ViewBinder nearbyMerchantActivity$$ViewBinder,
			NearbyMerchantActivity nearbyMerchantActivity) {
		this.binder = nearbyMerchantActivity$$ViewBinder;
		this.target = nearbyMerchantActivity;
	}

	@Override
	public void doClick(View p0) {
		target.back(p0);
	}
}
