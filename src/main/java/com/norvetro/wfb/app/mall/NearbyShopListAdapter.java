/*
 * Fills each row of the nearby-shop list from one merchant map. It uses the keys pic, storeName,
 * type and distance, which NearbyMerchantActivity.initMerchantData writes.
 */
package com.norvetro.wfb.app.mall;

import android.content.Context;

import com.norvetro.wfb.R;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;
import com.norvetro.wfb.widget.adapter.list.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 附近商家列表 data 适配器, 业务相关.
 */
class NearbyShopListAdapter extends
		SingleLayoutAdapter<Map<String, String>> {
	final NearbyShopListFragment fragment;

	NearbyShopListAdapter(NearbyShopListFragment fragment,
			Context context2, int item_nearby_shop_list,
			List data) {
		super(context2, item_nearby_shop_list, data);
		this.fragment = fragment;
	}

	@Override
	protected void bindViewHolder(ViewHolder holder,
			Map<String, String> map) {
		String storePic = map.get("pic");
		String storeName = map.get("storeName");
		String storeType = map.get("type");
		String storeDistance = map.get("distance");
		// 图片
		holder.setImageDrawable2(
				R.id.nearbyListStorePic,
				fragment.getResources().getDrawable(
						Integer.parseInt(storePic)));

		holder.setText2(R.id.nearbyListStoreName, storeName);

		holder.setText2(R.id.nearbyStoreType, storeType);

		holder.setText2(R.id.nearbyStoreDistance, storeDistance);
	}
}
