package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's overlay utility PoiOverlay (sample code shipped with the SDK,
 * not served as a jar): puts one marker per place of a search result on the map, and, set as the
 * map's marker-click listener, turns a tap on one of them into onPoiClick with the place's index
 * in the result.
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private final List<Marker> markers = new ArrayList<>();
    private PoiResult result;

    public PoiOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(PoiResult result) {
        this.result = result;
    }

    public PoiResult getPoiResult() {
        return result;
    }

    public void addToMap() {
        for (PoiInfo poi : result.getAllPoi()) {
            markers.add(map.addOverlay(new MarkerOptions().position(poi.location)));
        }
    }

    /** Called with the index of the tapped place; true when the tap is handled. */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = markers.indexOf(marker);
        return index >= 0 && onPoiClick(index);
    }
}
