/*
 * Supplies banner view holders for MerDetailActivity. Each createHolder call returns a new, empty
 * BannerViewHolder, so no two calls share a holder.
 */
package com.norvetro.wfb.app.mall;

import com.norvetro.wfb.widget.banner.holder.BannerFactory;
import com.norvetro.wfb.widget.banner.view.BannerViewHolder;

class MerDetailBannerFactory implements BannerFactory {
	final MerDetailActivity activity;

	MerDetailBannerFactory(MerDetailActivity merDetailActivity) {
		this.activity = merDetailActivity;
	}

	@Override
	public BannerViewHolder createHolder() {
		BannerViewHolder banner = new BannerViewHolder();
		return banner;
	}

}
