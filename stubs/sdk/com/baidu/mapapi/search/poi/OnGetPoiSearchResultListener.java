package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu search SDK's POI listener (not served as a jar); see PoiSearch. */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
