/*
 * Binds each goods map from the fragment's list into one grid cell: name and price are set as
 * text, and the image is loaded through the fragment's resources.
 */
package com.norvetro.wfb.app.microshop;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.norvetro.wfb.R;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;
import com.norvetro.wfb.widget.adapter.list.ViewHolder;

import java.util.List;
import java.util.Map;

class GoodsGridAdapter extends SingleLayoutAdapter<Map<String, String>> {

	final MicroShopGoodsFragment fragment;

	GoodsGridAdapter(MicroShopGoodsFragment fragment, Context context, int layout, List<Map<String, String>> data) {
		super(context, layout, data);
		this.fragment = fragment;
	}

	@Override
	protected void bindViewHolder(ViewHolder holder, Map<String, String> item) {

		String goodsName = item.get("GOODSNAME");
		String goodsPrice = item.get("GOODSPRICE");
		String goodsImage = item.get("GOODSIMAGE");

		holder.setText2(R.id.product_name, goodsName);
		holder.setText2(R.id.product_price, goodsPrice);

		// GOODSIMAGE holds a resource id that the fragment wrote as decimal text, so it is parsed
		// back to an int; a missing or non-numeric value makes parseInt throw.
		Drawable d = fragment.getResources().getDrawable(
				Integer.parseInt(goodsImage));
		holder.setImageDrawable2(R.id.product_image, d);

	}
}
