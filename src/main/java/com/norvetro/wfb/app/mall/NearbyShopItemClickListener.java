/*
 * Opens MerDetailActivity, using the fragment's context, when any row of the nearby-shop list is
 * tapped.
 */
package com.norvetro.wfb.app.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 附近商家列表项点击事件
 */
class NearbyShopItemClickListener implements AdapterView.OnItemClickListener {
	final NearbyShopListFragment fragment;

	NearbyShopItemClickListener(NearbyShopListFragment nearbyShopListFragment) {
		this.fragment = nearbyShopListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position and id are not passed on, so every row opens the same screen with no
		// extras.
		Intent intent = new Intent(fragment.context, MerDetailActivity.class);
		fragment.startActivity(intent);
	}

}
