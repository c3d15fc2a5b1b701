/*
 * Tabbed shop screen: initTabs supplies the shop-details and goods fragments. onCreate labels the
 * title and sends clicks on the filter button to addGoodsClick, which opens
 * MallGoodsDetailModifyActivity.
 */
package com.norvetro.wfb.app.microshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.widget.tab.IndicatorFragmentActivity;
import com.norvetro.wfb.widget.tab.IndicatorFragmentActivity.TabInfo;

import java.util.List;

public class MicroShopActivity extends IndicatorFragmentActivity
{
	@Bind(R.id.fragment_title) TextView title;
	@Bind(R.id.daybook_filter) Button filter;
	
	private MicroShopActivity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Runs after super.onCreate, which must already have put the layout holding both ids in
		// place, or binding throws.
		ButterKnife.bind(this);
		title.setText("我的微店");
		// The layout's filter button is the daybook's; here it adds goods.
		filter.setOnClickListener(this::addGoodsClick);
		// This is assigned after the listener is registered. That works because addGoodsClick
		// reads it only when a click arrives later.
		activity = this;
	}

	@Override
	protected int initTabs(List<TabInfo> tabs)
	{
		tabs.add(new TabInfo(0, "店铺详情", MicroShopDetailFragment.class));
		tabs.add(new TabInfo(1, "商品", MicroShopGoodsFragment.class));
		return 1;
	}
	
	public void back(View v)
	{
		finish();
	}
	
	public void addGoodsClick(View v)
	{
		Intent intent = new Intent(activity, MallGoodsDetailModifyActivity.class);
		startActivity(intent);
	}
}
