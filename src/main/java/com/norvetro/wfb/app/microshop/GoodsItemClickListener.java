/*
 * Opens the goods detail screen for a tapped grid cell, passing that cell's goods map in the
 * intent extras under the key "data".
 */
package com.norvetro.wfb.app.microshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

public class GoodsItemClickListener implements AdapterView.OnItemClickListener {

	final MicroShopGoodsFragment fragment;

	public GoodsItemClickListener(MicroShopGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(fragment.context, MallGoodsDetailModifyActivity.class);
        Bundle goodsDetail = new Bundle() ;
        // The position indexes goodsList directly because the adapter was built over the same
        // list, and the cast holds because the fragment fills that list with HashMaps.
        goodsDetail.putSerializable("data", (Serializable) fragment.goodsList.get(position)) ;
        intent.putExtras(goodsDetail);
        fragment.startActivity(intent);
	}

}
