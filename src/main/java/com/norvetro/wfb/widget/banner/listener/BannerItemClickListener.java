package com.norvetro.wfb.widget.banner.listener;

/**
 * Told the position of the banner page that was tapped.
 */
public interface BannerItemClickListener {

	void onItemClick(int position);
}
