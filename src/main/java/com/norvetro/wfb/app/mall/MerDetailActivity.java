/*
 * Shows a shop detail screen with a paged image banner and a button that switches to the goods
 * grid. onCreate sets the layout and binds banner_pager. initBanner then feeds four drawable ids
 * through MerDetailBannerFactory and sets the indicator, alignment and page transformer, with this
 * activity as the item click listener. ShowGoodsClick starts MallGoodsGridActivity with a slide-up
 * animation and finishes this screen.
 */
package com.norvetro.wfb.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.widget.banner.BannerAlignment;
import com.norvetro.wfb.widget.banner.BannerTransformer;
import com.norvetro.wfb.widget.banner.ConvenientBanner;
import com.norvetro.wfb.widget.banner.listener.BannerItemClickListener;

import java.util.ArrayList;

public class MerDetailActivity extends BaseActivity implements BannerItemClickListener{
	// 外部类实例
	private MerDetailActivity activity = null;
	/**
	 * Filled by initBanner, which appends without clearing, so it relies on one call per instance.
	 */
	private ArrayList<Integer> bannerImages = new ArrayList<Integer>();
	@Bind(R.id.shop_banner)
	ConvenientBanner banner_pager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局文件
		setContentView(R.layout.shop_mainmer_detail_layout);
		activity = this;
		ButterKnife.bind(activity);
		// Needs banner_pager, which is null until ButterKnife.bind has run.
		initBanner();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initBanner(){
		bannerImages.add(R.drawable.ic_home_ad);
		bannerImages.add(R.drawable.test_girl1);
		bannerImages.add(R.drawable.ic_home_ad);
		bannerImages.add(R.drawable.test_girl1);
		banner_pager.setPages(new MerDetailBannerFactory(activity), bannerImages, 2).setPageIndicator(new int[] {R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}, 2).setPageIndicatorAlign(BannerAlignment.ALIGN_PARENT_RIGHT).setPageTransformer(BannerTransformer.DepthPageTransformer).setOnItemClickListener(this);
	}
	
	/**
	 * 显示商品列表Activity
	 * @param view
	 */
	public void ShowGoodsClick(View view){
		Intent intent=new Intent();
		intent.setClass(this, MallGoodsGridActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		// Finishing here, as MallGoodsGridActivity does in ShowShopClick, keeps only one of the
		// two screens on the stack.
		finish();
	}

	@Override
	public void onItemClick(int position) {
		
	}
}
