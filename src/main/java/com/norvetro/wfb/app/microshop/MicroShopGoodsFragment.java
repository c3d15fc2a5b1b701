/*
 * Shows a grid of ten goods built from the static MallData arrays. onAttach stores the application
 * context. onCreateView then inflates the layout, refills goodsList and hands that one list to
 * both the adapter and the item click listener, which read it and the context through
 * package-private fields.
 */
package com.norvetro.wfb.app.microshop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.norvetro.wfb.R;
import com.norvetro.wfb.globals.MallData;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicroShopGoodsFragment extends Fragment {
	private View rootView ;
	private GridView goodsGrid ;
	List<Map<String, String>> goodsList = new ArrayList<Map<String, String>>() ;
	private SingleLayoutAdapter<Map<String, String>> goodsAdapter = null ;
	Context context ;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The click listener reads this to build its intent, so it has to be set before any item
		// can be tapped.
		context=activity.getApplicationContext();
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.micro_goods_grid_fragment_layout, container, false);
        goodsGrid = (GridView) rootView.findViewById(R.id.micro_shop_goods_grid);
        final int size = 10 ;
        // Clearing first keeps a re-created view from appending a second copy of the ten entries.
        goodsList.clear() ;
        // This reads indices 0 to 9, so each MallData array must have at least ten elements.
        for (int i = 0; i < size; i++) {
			Map<String, String> goods = new HashMap<String, String>() ;
			goods.put("GOODSNAME", MallData.mallStoreTitles[i]) ;
			goods.put("GOODSPRICE", MallData.mallStorePrices[i] + "元") ;
			// The image resource id is stored as text so it fits the string map, and the adapter
			// parses it back.
			goods.put("GOODSIMAGE", MallData.mallStoreImages[i] + "") ;
			goodsList.add(goods) ;
		}
        // 生成适配器的Item和动态数组对应的元素
        goodsAdapter = new GoodsGridAdapter(this, context, R.layout.shop_main_detail_grid_item, goodsList);
        goodsGrid.setAdapter(goodsAdapter);
        goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this)) ;
        return rootView;
    }
}
