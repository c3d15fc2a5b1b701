package com.norvetro.wfb.widget.banner;

import android.view.View;

/**
 * How a banner page leaves while the next one slides in.
 */
public enum BannerTransformer {
	/** The leaving page stays in place, fading and shrinking to three quarters. */
	DepthPageTransformer;

	void transform(View leaving, float offset) {
		float scale = 1f - offset / 4f;
		leaving.setAlpha(1f - offset);
		leaving.setTranslationX(leaving.getWidth() * offset);
		leaving.setScaleX(scale);
		leaving.setScaleY(scale);
	}
}
