/*
 * Binds one goods map to each cell of the goods grid. It writes the name and price as text and
 * loads the picture from a drawable resource id stored as a string.
 */
package com.norvetro.wfb.app.mall;

import android.content.Context;

import com.norvetro.wfb.R;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;
import com.norvetro.wfb.widget.adapter.list.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 商品 data 适配器, 业务相关.
 */
class MallGoodsAdapter extends SingleLayoutAdapter<Map<String, String>> {
	final MallGoodsGridActivity activity;
	MallGoodsAdapter(MallGoodsGridActivity context, Context context2,
			int item_product, List data) {
		super(context2, item_product, data);
		this.activity = context;
	}
	@Override
	protected void bindViewHolder(ViewHolder holder, Map<String, String> map) {
		String goodsname = map.get("GOODSNAME");
		String goodsprice = map.get("GOODSPRICE");
		String goodsimage = map.get("GOODSIMAGE");
		
		holder.setText2(R.id.product_name, goodsname);
		
		holder.setText2(R.id.product_price, goodsprice);
		
		// GOODSIMAGE must hold a drawable resource id written as decimal text. If the value is
		// null or not numeric, parseInt throws, and getDrawable throws for an id that does not
		// exist.
		holder.setImageDrawable2(R.id.product_image,activity.getResources().getDrawable(Integer.parseInt(goodsimage)));
	}
}
