/*
 * Supplies the banner widget with view holders. Each createHolder call, the BannerFactory entry
 * point, goes through newHolder and returns a newly built BannerViewHolder.
 */
package com.norvetro.wfb.app.fragment;

import com.norvetro.wfb.widget.banner.holder.BannerFactory;
import com.norvetro.wfb.widget.banner.view.BannerViewHolder;

class BannerHolderCreator implements BannerFactory {
    final MainHomeFragment fragment;

    BannerHolderCreator(MainHomeFragment fragment) {
        this.fragment = fragment;
    }

    public BannerViewHolder newHolder() {
        return new BannerViewHolder();
    }

    @Override
    public Object createHolder() {
        return newHolder();
    }
}
