package com.norvetro.wfb.widget.banner;

import android.widget.RelativeLayout;

/**
 * Where the page indicator sits along the bottom of the banner.
 */
public enum BannerAlignment {
	ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT);

	final int rule;

	BannerAlignment(int rule) {
		this.rule = rule;
	}
}
