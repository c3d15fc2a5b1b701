package com.norvetro.wfb.widget.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetro.wfb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of fragment tabs: a title bar, a strip with one title per tab and a pager beneath it.
 * Subclasses name their tabs in initTabs and call no setContentView of their own.
 */
public abstract class IndicatorFragmentActivity extends FragmentActivity
		implements ViewPager.OnPageChangeListener, View.OnClickListener {

	protected ViewPager pager = null;
	protected List<TabInfo> tabs = new ArrayList<TabInfo>();
	private final List<TextView> titles = new ArrayList<TextView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indicator_fragment_layout);
		int current = initTabs(tabs);
		LinearLayout strip = (LinearLayout) findViewById(R.id.pagerindicator);
		for (int i = 0; i < tabs.size(); i++) {
			TextView title = new TextView(this);
			title.setText(tabs.get(i).name);
			title.setGravity(android.view.Gravity.CENTER);
			title.setTag(i);
			title.setOnClickListener(this);
			strip.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			titles.add(title);
		}
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new TabPagerAdapter(this));
		pager.setOnPageChangeListener(this);
		pager.setCurrentItem(current);
		markTitle(current);
	}

	/**
	 * Adds the tabs in display order and returns the position shown first.
	 */
	protected abstract int initTabs(List<TabInfo> tabs);

	@Override
	public void onClick(View v) {
		pager.setCurrentItem((Integer) v.getTag());
	}

	@Override
	public void onPageSelected(int position) {
		markTitle(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private void markTitle(int position) {
		for (int i = 0; i < titles.size(); i++) {
			titles.get(i).setSelected(i == position);
			titles.get(i).setTextColor(i == position ? getResources().getColor(R.color.background_red)
					: 0xFF666666);
		}
	}

	/**
	 * One tab: its id, its title and the fragment class shown under it, made on first use.
	 */
	public static class TabInfo {
		public final int id;
		public final String name;
		final Class<? extends Fragment> fragmentClass;
		Fragment fragment = null;

		public TabInfo(int id, String name, Class<? extends Fragment> fragmentClass) {
			this.id = id;
			this.name = name;
			this.fragmentClass = fragmentClass;
		}
	}

	static class TabPagerAdapter extends FragmentPagerAdapter {
		private final IndicatorFragmentActivity activity;

		TabPagerAdapter(IndicatorFragmentActivity activity) {
			super(activity.getSupportFragmentManager());
			this.activity = activity;
		}

		@Override
		public Fragment getItem(int position) {
			TabInfo tab = activity.tabs.get(position);
			if (tab.fragment == null) {
				try {
					tab.fragment = tab.fragmentClass.newInstance();
				} catch (Exception e) {
					throw new IllegalStateException("cannot create tab " + tab.name, e);
				}
			}
			return tab.fragment;
		}

		@Override
		public int getCount() {
			return activity.tabs.size();
		}
	}
}
