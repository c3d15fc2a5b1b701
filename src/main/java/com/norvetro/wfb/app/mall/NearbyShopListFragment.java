/*
 * Shows the merchant list that NearbyMerchantActivity passes in as arguments. onAttach keeps the
 * activity as context, and onCreate reads the list under listData. onCreateView then inflates the
 * layout, gives the list and context to a NearbyShopListAdapter, and attaches
 * NearbyShopItemClickListener. This lifecycle order makes both the context and the list available
 * before the view is built.
 */
package com.norvetro.wfb.app.mall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvetro.wfb.R;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;

import java.util.List;
import java.util.Map;

public class NearbyShopListFragment extends Fragment {
	// 获得数据
	private List<Map<String, String>> merchantList = null;	
	// 列表控件
	private ListView listView;
	// 展示的Activity
	Context context = null;
	// 列表适配器
	private SingleLayoutAdapter<Map<String, String>> adapter=null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// context is also read by NearbyShopItemClickListener to build its intent.
		context = getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment must be created with arguments that include listData, because getArguments
		// is dereferenced here without a check.
		super.onCreate(savedInstanceState);
		// 获得数据
		merchantList = (List<Map<String, String>>) this.getArguments()
				.getSerializable("listData");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.shop_nearby_list_fragment,
				container, false);
		// 获得商家列表控件
		listView = (ListView) rootView.findViewById(R.id.nearbyShopList);
		// 加载数据
		adapter = new NearbyShopListAdapter(this,context,R.layout.item_nearby_shop_list,merchantList);
		// The adapter is rebuilt every time a view is created, so it always reflects the
		// merchantList read in onCreate.
		listView.setAdapter(adapter);
		// item点击事件
		listView.setOnItemClickListener(new NearbyShopItemClickListener(this));

		return rootView;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
