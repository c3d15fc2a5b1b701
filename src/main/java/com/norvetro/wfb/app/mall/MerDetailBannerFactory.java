package com.norvetro.wfb.app.mall;

import com.norvetro.wfb.widget.banner.BannerView;
import com.norvetro.wfb.widget.banner.factory.BannerFactory;

class MerDetailBannerFactory implements BannerFactory {
	final MerDetailActivity activity;

	MerDetailBannerFactory(MerDetailActivity merDetailActivity) {
		this.activity = merDetailActivity;
	}

	@Override
	public BannerView createBanner() {
		BannerView banner = new BannerView();
		return banner;
	}

}
