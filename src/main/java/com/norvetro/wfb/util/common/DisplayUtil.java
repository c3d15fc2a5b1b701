package com.norvetro.wfb.util.common;

import android.content.Context;

/**
 * Unit conversion for layout sizes.
 */
public class DisplayUtil {

	/**
	 * Converts density-independent pixels to pixels, rounded to the nearest pixel.
	 */
	public static int dip2px(Context context, int dip) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}
}
