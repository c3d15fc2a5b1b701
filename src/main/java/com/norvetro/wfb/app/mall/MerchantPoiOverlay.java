/*
 * Draws POI search results as map markers. When a marker is tapped, it starts a detail search
 * through the fragment's poiSearch, and the answer reaches
 * NearbyShopMapFragment.onGetPoiDetailResult.
 */
package com.norvetro.wfb.app.mall;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;

/**商家详细信息覆盖物**/
class MerchantPoiOverlay extends PoiOverlay {
	final NearbyShopMapFragment fragment;
    public MerchantPoiOverlay(NearbyShopMapFragment nearbyShopMapFragment, BaiduMap baiduMap) {
        super(baiduMap);
		this.fragment = nearbyShopMapFragment;
    }


    @Override
    public boolean onPoiClick(int index) {
        super.onPoiClick(index);
        // index is the tapped marker's position in the result given to setData, so it picks the
        // matching PoiInfo. Returning true marks the click as handled.
        PoiInfo poi = getPoiResult().getAllPoi().get(index);
        fragment.poiSearch.searchPoiDetail((new PoiDetailSearchOption())
                .poiUid(poi.uid));
        return true;
    }
}
