/*
 * Shows a grid of ten mall goods built from the fixed MallData arrays and lets the user switch to
 * the shop detail screen. onCreate turns each index into a map of name, price and image id, hands
 * the list to MallGoodsAdapter, and attaches MallGoodsItemClickListener to the grid. ShowShopClick
 * here and ShowGoodsClick in MerDetailActivity each start the other screen and finish themselves,
 * so the two screens replace each other instead of stacking.
 */
package com.norvetro.wfb.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.data.dao.ProductDao;
import com.norvetro.wfb.data.model.ProductInfo;
import com.norvetro.wfb.globals.MallData;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallGoodsGridActivity extends BaseActivity {
	// 外部实例
	private MallGoodsGridActivity activity = null;
	@Bind(R.id.shop_main_goods_grid_view)
	GridView mGridView;
	private List<ProductInfo> goodsList = null;
	// gridview数据源
	List<Map<String, String>> goodsMaps = null;
	private ProductDao goodsRepository = new ProductDao();
	private SingleLayoutAdapter<Map<String, String>> adapter = null;

	/**
	 * 添加商品点击事件
	 * 
	 * @param view
	 */
	public void AddGoodsClick(View view) {
		ToastUtil.show("敬请期待");
	}

	/**
	 * 显示商家Activity
	 * 
	 * @param view
	 */
	public void ShowShopClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this, MerDetailActivity.class);
		startActivity(intent);
		// Must follow startActivity to replace the default animation for this switch.
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局文件
		setContentView(R.layout.shop_main_goods_grid_layout);
		activity = this;
		ButterKnife.bind(activity);
		// 获取数据源
		goodsMaps = new ArrayList<Map<String, String>>(); // 创建map的list集合
		// 循环构建map
		for (int i = 0; i < 10; i++) {
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("GOODSNAME", MallData.mallStoreTitles[i]); // 下标为index的标题
			tempMap.put("GOODSPRICE", MallData.mallStorePrices[i]); // 下标为index的价格
			tempMap.put("GOODSIMAGE", MallData.mallStoreImages[i] + "");// 下标为index的缩略图（图片id）
			goodsMaps.add(tempMap);
		}
		// 检索商品数据
		goodsList = goodsRepository.queryProducts();
		// 填充数据
		adapter = new MallGoodsAdapter(this, activity,
				R.layout.shop_main_detail_grid_item, goodsMaps);
		mGridView.setAdapter(adapter);
		// 为GridView设置监听器，参数是一个监听器对象
		mGridView.setOnItemClickListener(new MallGoodsItemClickListener(this));
	}

}
