/*
 * Shows nearby merchants on a Baidu map and tracks the device location. onCreateView centres the
 * map on a default point, starts two POI searches that answer in onGetPoiResult, and starts a
 * LocationClient that feeds MyLocationListener. Tapping a marker leads to a detail search;
 * onGetPoiDetailResult then opens a popup and shows detailLayout, which the close listener hides
 * and NearbyMapClickListener turns into a jump to MerDetailActivity. onDestroy releases the
 * objects that onCreateView creates.
 */
package com.norvetro.wfb.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.norvetro.wfb.R;
import com.norvetro.wfb.util.common.ToastUtil;

public class NearbyShopMapFragment extends Fragment implements
		OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
	// 展示的Activity
	private Activity activity = null;
	// 地图控件
	MapView mapView;
	// 地图处理类
	BaiduMap baiduMap;
	// 当前类型
	private MyLocationConfiguration.LocationMode locationMode;
	// 定位客户端
	private LocationClient locationClient;
	// 地图定位
	private MyLocationListener locationListener = new MyLocationListener(this);
	// 地图Marker覆盖物
	private BitmapDescriptor markerIcon;
	// 是否需要显示方向信息
	private boolean enableDirection = true;
	// 默认初始化定位(上海)
	private LatLng defaultLocation = new LatLng(31.256799, 121.522183);
	// POI 检索
	PoiSearch poiSearch;
    //地图Marker点击后的弹出的窗口
    private InfoWindow infoWindow;
    // 商户详情
    LinearLayout detailLayout;
    public View.OnClickListener detailClickListener = new NearbyMapClickListener(this);
    /**打开商户详情页面**/
    void openMerchantDetail(){
    	// Uses the activity stored in onAttach, so this only works while the fragment is attached.
    	// No merchant data is put in the intent.
    	Intent i = new Intent(activity, MerDetailActivity.class);
		startActivity(i);
    }
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.shop_nearby_map_fragment,
				container, false);
        ButterKnife.bind(activity);
		// 地图初始化
		mapView = (MapView) rootView.findViewById(R.id.nearbyShopMap);
		// 获得商户展示层
		detailLayout = (LinearLayout) rootView.findViewById(R.id.nearbyShopMap_detail);
		detailLayout.setOnClickListener(detailClickListener);
		baiduMap = mapView.getMap();
        /**
         * 设置地图的定位中心点
         */
		MapStatusUpdate u = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(defaultLocation)
						.zoom(16).build());
		// The map starts centred on defaultLocation at zoom 16, before any location fix arrives.
		baiduMap.setMapStatus(u);
		// 创建 POI 检索实例
		poiSearch = PoiSearch.newInstance();
		PoiNearbySearchOption nearbyOption = new PoiNearbySearchOption();
		nearbyOption.location(defaultLocation);
		nearbyOption.keyword("");
		// 设置 POI 检索监听者
		poiSearch.setOnGetPoiSearchResultListener(this);
		// The listener is registered before either search is issued. Each successful answer clears
		// the map, so whichever search arrives last is the one left drawn.
		poiSearch.searchInCity(new PoiCitySearchOption().city("上海").keyword(
				"地铁站").pageNum(0));
		poiSearch.searchNearby(nearbyOption);
		
        // 普通图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode,
                enableDirection, markerIcon));
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // onCreateView can run again on the same instance when NearbyMerchantActivity reuses
        // mapFragment. The old client is therefore stopped before a new one replaces it, and both
        // use the same locationListener.
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(activity);
        locationClient.registerLocationListener(locationListener);
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // A scan span of 1000 ms asks for repeated fixes about once a second instead of a single
        // fix.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);

        // 开始定位
        locationClient.start();
		return rootView;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The location client stops first, so no further fixes reach the map while the map and
		// search are being torn down.
		locationClient.stop();
        // 关闭定位图层
        try {
            baiduMap.setMyLocationEnabled(false);
        }catch (Exception e){
        }
        mapView.onDestroy();
        poiSearch.destroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Any error shows a toast; only a successful detail result opens the popup.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Button button = new Button(activity);
            button.setBackgroundResource(R.drawable.popup);
            
            button.setText("商户名称：张三" + "\n" + "联系电话：138****0000");
            button.setOnClickListener(new InfoWindowCloseListener(this));
            
            LatLng ll = result.getLocation();
            // The popup is anchored at the POI's location with a vertical offset of -47, and
            // detailLayout appears alongside it.
            infoWindow = new InfoWindow(button, ll, -47);//弹出来的商户信息
            baiduMap.showInfoWindow(infoWindow);
            detailLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result, a not-found error or a missing map only shows a toast. Error codes other
		// than the two handled below are ignored without any message.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND
				|| baiduMap == null) {
			ToastUtil.show("未找到结果");
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // clear removes every overlay, including markers from an earlier search, before the
            // new set is drawn.
            baiduMap.clear();
            MerchantPoiOverlay overlay = new MerchantPoiOverlay(this, baiduMap);
            // With the overlay as the marker click listener, a tapped marker reaches
            // MerchantPoiOverlay.onPoiClick with its index in this result.
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result);
            //显示自己的位置
            //定义Maker坐标点
            BitmapDescriptor bitmap1 = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
            
            // This marker marks the fixed defaultLocation, not the live location fix.
            MarkerOptions option1 = new MarkerOptions()
                .position(defaultLocation)
                .icon(bitmap1);
            // 在地图上添加Marker，并显示
            baiduMap.addOverlay(option1);
            overlay.addToMap();
		} else  if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {  //当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            // Lists the suggested cities, each followed by a comma. For example, cities A and B
            // give the text 在A,B, followed by 找到结果.
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            ToastUtil.show(strInfo+"找到结果");
            return;
        }
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult arg0) {

	}

	@Override
	public void onPause() {
		// The Baidu MapView needs the fragment's pause, resume and destroy calls passed on to it
		// to manage its rendering.
		super.onPause();
		// activity 暂停时同时暂停地图控件
        mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// activity 恢复时同时恢复地图控件
        mapView.onResume();
	}

}
