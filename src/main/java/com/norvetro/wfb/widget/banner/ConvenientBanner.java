package com.norvetro.wfb.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvetro.wfb.widget.banner.holder.BannerFactory;
import com.norvetro.wfb.widget.banner.listener.BannerItemClickListener;
import com.norvetro.wfb.widget.banner.view.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged banner of images with a row of indicator dots, turning itself while startTurning is in
 * force. The setters return the banner so calls can be chained.
 */
public class ConvenientBanner<T> extends RelativeLayout
		implements ViewPager.OnPageChangeListener, View.OnClickListener, Runnable {
	private final ViewPager pager;
	private final LinearLayout indicator;
	private final List<View> pages = new ArrayList<View>();
	private final List<ImageView> dots = new ArrayList<ImageView>();
	private int[] indicatorIds = null;
	private BannerTransformer transformer = null;
	private boolean manualPageable = true;
	private BannerItemClickListener itemClickListener = null;
	private long turningTime = 0;

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicator = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(CENTER_HORIZONTAL);
		addView(indicator, params);
		pager.setOnPageChangeListener(this);
	}

	/**
	 * One page per item, each made by the factory's holder; offscreenPages pages on each side of
	 * the current one stay built.
	 */
	public ConvenientBanner<T> setPages(BannerFactory factory, List<T> items, int offscreenPages) {
		pages.clear();
		for (int i = 0; i < items.size(); i++) {
			BannerViewHolder holder = (BannerViewHolder) factory.createHolder();
			View page = holder.createView(getContext());
			holder.showItem(items.get(i));
			page.setTag(i);
			page.setOnClickListener(this);
			pages.add(page);
		}
		pager.setOffscreenPageLimit(offscreenPages);
		pager.setAdapter(new PageAdapter(pages));
		return this;
	}

	/**
	 * One dot per page, ids[0] for the others and ids[1] for the current page, spacing pixels
	 * apart.
	 */
	public ConvenientBanner<T> setPageIndicator(int[] ids, int spacing) {
		indicatorIds = ids;
		indicator.removeAllViews();
		dots.clear();
		for (int i = 0; i < pages.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(spacing, spacing, spacing, spacing);
			indicator.addView(dot);
			dots.add(dot);
		}
		showDots(pager.getCurrentItem());
		return this;
	}

	public ConvenientBanner<T> setPageIndicatorAlign(BannerAlignment alignment) {
		LayoutParams params = (LayoutParams) indicator.getLayoutParams();
		params.addRule(CENTER_HORIZONTAL, 0);
		params.addRule(alignment.rule);
		indicator.setLayoutParams(params);
		return this;
	}

	public ConvenientBanner<T> setPageTransformer(BannerTransformer transformer) {
		this.transformer = transformer;
		return this;
	}

	/**
	 * false stops the user from dragging the pages; taps still reach them.
	 */
	public ConvenientBanner<T> setManualPageable(boolean manualPageable) {
		this.manualPageable = manualPageable;
		return this;
	}

	public ConvenientBanner<T> setOnItemClickListener(BannerItemClickListener listener) {
		itemClickListener = listener;
		return this;
	}

	/**
	 * Moves to the next page every time milliseconds, back to the first after the last.
	 */
	public void startTurning(long time) {
		stopTurning();
		turningTime = time;
		postDelayed(this, time);
	}

	public void stopTurning() {
		removeCallbacks(this);
	}

	@Override
	public void run() {
		if (pages.size() > 1) {
			pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
		}
		postDelayed(this, turningTime);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!manualPageable && ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick((Integer) v.getTag());
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		if (transformer == null) {
			return;
		}
		for (int i = 0; i < pages.size(); i++) {
			transformer.transform(pages.get(i), i == position ? offset : 0f);
		}
	}

	@Override
	public void onPageSelected(int position) {
		showDots(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private void showDots(int current) {
		if (indicatorIds == null) {
			return;
		}
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
		}
	}

	/**
	 * Hands the ViewPager the page views built in setPages.
	 */
	static class PageAdapter extends PagerAdapter {
		private final List<View> pages;

		PageAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
