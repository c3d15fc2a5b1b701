/*
 * Closes the POI popup in NearbyShopMapFragment by hiding both the map's info window and the
 * detail layout that onGetPoiDetailResult made visible.
 */
package com.norvetro.wfb.app.mall;

import android.view.View;

class InfoWindowCloseListener implements  View.OnClickListener {
    final NearbyShopMapFragment fragment;

    InfoWindowCloseListener(NearbyShopMapFragment merDetailActivity) {
        this.fragment = merDetailActivity;
    }

	@Override
	public void onClick(View arg0) {
		fragment.baiduMap.hideInfoWindow();
		fragment.detailLayout.setVisibility(View.GONE);
		
	}

}
