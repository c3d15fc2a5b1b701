/*
 * Opens MallGoodsDetailActivity for a tapped goods cell and passes it the matching entry of the
 * activity's goodsMaps under the key "data".
 */
package com.norvetro.wfb.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

public class MallGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final MallGoodsGridActivity activity;

	public MallGoodsItemClickListener(MallGoodsGridActivity mallGoodsGridActivity) {
		this.activity = mallGoodsGridActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(activity.getApplicationContext(),
				MallGoodsDetailActivity.class);
		Bundle bundle = new Bundle();
		// position is used as a direct index into goodsMaps, so the grid must show that list in
		// the same order, and the entry must be Serializable for the cast.
		bundle.putSerializable("data", (Serializable)activity.goodsMaps.get(position));
		i.putExtras(bundle);
		activity.startActivity(i);
	}
}
