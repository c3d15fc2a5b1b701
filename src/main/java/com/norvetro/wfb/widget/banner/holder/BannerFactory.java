package com.norvetro.wfb.widget.banner.holder;

/**
 * Makes the holder of one banner page; ConvenientBanner asks for one per page.
 */
public interface BannerFactory {

	/**
	 * Returns a new BannerViewHolder.
	 */
	Object createHolder();
}
