/*
 * Wires the annotated views of NearbyMerchantActivity. bind finds each required view in the
 * inflated layout, stores it in the activity's field and attaches click listeners to the toggle
 * and back buttons. unbind clears those four fields.
 */
package com.norvetro.wfb.app.mall;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class NearbyMerchantActivity$$ViewBinder<T extends NearbyMerchantActivity> implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.shop_map_list_exchange, "field 'exchange' and method 'exchangeStatus'");
		target.exchange = finder.castView(view, R.id.shop_map_list_exchange, "field 'exchange'");
		// The same found view serves as both the field value and the target of the click listener,
		// so the button and its handler always refer to one view.
		view.setOnClickListener(new ExchangeClickListener(this, target));
		target.mImageView = finder.castView((View) finder.findRequiredView(source, R.id.shop_map_list_exchange_icon, "field 'mImageView'"), R.id.shop_map_list_exchange_icon, "field 'mImageView'");
		view = finder.findRequiredView(source, R.id.shop_back, "field 'back' and method 'back'");
		target.back = finder.castView(view, R.id.shop_back, "field 'back'");
		view.setOnClickListener(new BackClickListener(this, target));
		target.container = finder.castView((View) finder.findRequiredView(source, R.id.shop_nearby_container, "field 'container'"), R.id.shop_nearby_container, "field 'container'");
	}

	@Override
	public void unbind(T target) {
		target.exchange = null;
		target.mImageView = null;
		target.back = null;
		target.container = null;
	}
}
