package com.norvetro.wfb.widget.banner.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One banner page: an image from a drawable id or, through the configured ImageLoader, a URL.
 */
public class BannerViewHolder {
	private ImageView imageView;

	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	public void showItem(Object item) {
		if (item instanceof Integer) {
			imageView.setImageResource((Integer) item);
		} else {
			ImageLoader.getInstance().displayImage(String.valueOf(item), imageView);
		}
	}
}
