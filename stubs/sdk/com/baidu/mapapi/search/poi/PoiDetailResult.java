package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's PoiDetailResult (not served as a jar): one place's detail. */
public class PoiDetailResult extends SearchResult {
    LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
