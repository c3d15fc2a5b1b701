/*
 * Hosts the nearby-merchant screen, which shows either a map fragment or a list fragment in one
 * container. onCreate inflates the layout, binds the views, adds the map fragment on a fresh
 * start, builds sample merchant rows and tints the status bar. exchangeStatus switches viewMode
 * between 0 (map) and 1 (list), replaces the fragment, and updates the button text and icon. The
 * list fragment receives merchantList as its arguments.
 */
package com.norvetro.wfb.app.mall;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.globals.MallData;
import com.norvetro.wfb.util.common.NetworkUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyMerchantActivity extends FragmentActivity {
	private NearbyMerchantActivity activity;
    /**列表/地图切换按钮**/
    @Bind(R.id.shop_map_list_exchange) Button exchange;
    /**列表/地图切换按钮图标**/
    @Bind(R.id.shop_map_list_exchange_icon)  ImageView mImageView;
    /**返回按钮**/
    @Bind(R.id.shop_back)  ImageView back;
    /**地图/列表页面显示区**/
    @Bind(R.id.shop_nearby_container) FrameLayout container;
    /** 当前显示页面的管理器 */
    private FragmentManager fragmentManager=null;
 
    // fragment容器当前展示的类型，0:地图, 1:列表
    private int viewMode = 0;
    // 商家列表数据
    private List<Map<String,String>> merchantList =null;
    // 首次显示的页面
    private NearbyShopMapFragment initialMapFragment=null;
    // 商家列表页面
    NearbyShopListFragment listFragment=null;
    // 商家地图页面
    NearbyShopMapFragment mapFragment=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_nearby_merchant_layout);
		activity = this;
		// Binding must come after setContentView, because the binder looks the views up in the
		// inflated layout.
		ButterKnife.bind(activity);
		/** 获得fragment容器的管理类 */
        fragmentManager = getSupportFragmentManager();
        // When restoring, the FragmentManager re-adds the previous fragment on its own, so adding
        // one only on a fresh start keeps two fragments out of the container. On a restore with
        // the list showing, the else branch instead brings viewMode and the button back in line.
        if (savedInstanceState == null) {
        /**开启一个fragment变换事务**/
        FragmentTransaction fragmentTransaction  = fragmentManager.beginTransaction();
        /**创建首个fragment**/
        initialMapFragment=new NearbyShopMapFragment();
        // 添加fragment到指定容器中
        fragmentTransaction.add(R.id.shop_nearby_container, initialMapFragment);
        // 提交事物
        fragmentTransaction.commit();
        } else if (fragmentManager.findFragmentById(R.id.shop_nearby_container) instanceof NearbyShopListFragment) {
            viewMode = 1;
            exchange.setText("地图");
            mImageView.setBackgroundResource(R.drawable.nearby_map_icon);
        }
        // The list is rebuilt on every creation, restores included, so it is never null when
        // exchangeStatus hands it to the list fragment.
        initMerchantData();
        /**
		 * 适配 Android 4.4 版本设置状态栏颜色
		 * 
		 * **/
		if (NetworkUtil.getSdkVersion() >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			WindowManager.LayoutParams winParams = window.getAttributes();
			// The translucent flag lets content draw under the status bar, and the tint manager
			// paints that area with background_red.
			winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			window.setAttributes(winParams);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setTintColor(this.getResources()
					.getColor(R.color.background_red));
		}
	}
	/**
	 * 返回
	 */
	@OnClick(R.id.shop_back)
	public void back(View v){
		finish();
	}
	/*
	 * 列表、地图切换
	 */
	@OnClick(R.id.shop_map_list_exchange)
	public void exchangeStatus(View v){
		// Each call flips the mode: from 0 it shows the list, and from 1 it shows the map. Any
		// other value of viewMode leaves the screen unchanged.
		if(viewMode==0){//当前是地图显示模式
			if (listFragment == null) {
				listFragment = new NearbyShopListFragment();
			}
			 // 设置列表数据
	        Bundle listBundle = new Bundle();
	        listBundle.putSerializable("listData", (Serializable)merchantList);
	        // NearbyShopListFragment reads listData in its onCreate, so the arguments are set
	        // before the commit. The same instance is reused on later switches.
	        listFragment.setArguments(listBundle);
			/**开启一个fragment变换事务**/
	        FragmentTransaction fragmentTransaction  = fragmentManager.beginTransaction();
			// fragment切换事物设置
			fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_out);
			// 替换指定容器中的fragment
			fragmentTransaction.replace(R.id.shop_nearby_container,
					listFragment);

			// 提交事物
			fragmentTransaction.commit();

			// 设置当前状态为列表
			viewMode = 1;
			exchange.setText("地图");
			mImageView.setBackgroundResource(R.drawable.nearby_map_icon);
		}else if (viewMode == 1) {// 当前模式为列表
			// The first switch back to the map creates mapFragment instead of reusing
			// initialMapFragment. Later switches reuse mapFragment, and its onCreateView runs
			// again each time.
			if (mapFragment == null) {
				mapFragment = new NearbyShopMapFragment();
			}
			/**开启一个fragment变换事务**/
	        FragmentTransaction fragmentTransaction  = fragmentManager.beginTransaction();
			// fragment切换事物设置
			fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_out);
			// 替换指定容器中的fragment
			fragmentTransaction.replace(R.id.shop_nearby_container,
					mapFragment);

			// 提交事物
			fragmentTransaction.commit();

			// 设置当前状态为商家地图
			viewMode = 0;
		 exchange.setText("列表");
		 mImageView.setBackgroundResource(R.drawable.nearby_list_icon);
		}
	}
	// 初始化商家数据
	private void initMerchantData(){
		merchantList = new ArrayList<Map<String,String>>();
		Map<String,String> map =new HashMap<String,String>();
		map.put("m11", "第一件商品名");
		map.put("m12", "第一件商品简介");
		// Builds ten rows, for i from 0 to 9, using the keys that NearbyShopListAdapter reads. pic
		// is an image id turned into text, which the adapter parses back. distance appends "00m"
		// to i, so i = 0 gives "000m" and i = 3 gives "300m".
		for(int i=0;i<10;i++){
			Map<String,String> listMap =new HashMap<String,String>();
			listMap.put("pic", MallData.mallStoreImages[i]+"");
			listMap.put("storeName", "第"+i+"件商品店名");
			listMap.put("type", "类型"+i);
			listMap.put("distance", i+"00m");
			merchantList.add(listMap);
		}
	}
	
}
