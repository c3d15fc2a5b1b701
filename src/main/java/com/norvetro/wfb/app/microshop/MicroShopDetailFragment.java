/*
 * Shop detail form shown as a tab. onCreateView inflates the layout, binds the fields, fills four
 * spinners from fixed arrays, and pre-fills the phone, address and introduction. The save button
 * toggles editState between 1 and 2: one direction enables all eight inputs, the other disables
 * them and shows a save toast. The host Activity kept by onAttach is the adapter context, and the
 * fragment lifecycle calls onAttach before onCreateView.
 */
package com.norvetro.wfb.app.microshop;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.ToastUtil;

public class MicroShopDetailFragment extends Fragment
{
	private Activity hostActivity;
	private View rootView;
	
	//	市
	@Bind(R.id.micro_shop_detail_city) Spinner citySpinner;
	//	详细地址
	@Bind(R.id.micro_shop_detail_address) EditText address_edit;
	//	经营范围
	@Bind(R.id.micro_shop_detail_spinner_scope) Spinner shopScopeSpinner;
	//	商户名称
	@Bind(R.id.micro_shop_detail_name) EditText merName_edit;
	//	县、区
	@Bind(R.id.micro_shop_detail_county) Spinner countySpinner;
	//	省
	@Bind(R.id.micro_shop_detail_province) Spinner provinceSpinner;
	//	联系电话
	@Bind(R.id.micro_shop_detail_phone) EditText phone_edit;
	//	店铺介绍
	@Bind(R.id.micro_shop_detail_introduce) EditText introduce_edit;
	//	保存按钮
	@Bind(R.id.micro_shop_detail_save) Button save_btn;
	
	/**
	 * Each array backs one spinner's adapter; province, city and county hold one item each, so
	 * those spinners offer a single choice.
	 */
	private String[] scopeItems = {"服装", "熟食", "网吧", "餐厅", "娱乐"};
	private String[] provinceItems = {"上海市"};
	private String[] cityItems = {"上海市"};
	private String[] countyItems = {"浦东新区"};
	//	1代表供编辑，2代表可保存
	private int editState = 1;
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		
		this.hostActivity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.micro_shop_detail_fragment_layout, container, false);
		// Binds against rootView rather than the activity, because the ids live in the fragment's
		// own layout.
		ButterKnife.bind(this, rootView);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, scopeItems);
		ArrayAdapter<String> pAdapter = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, provinceItems);
		ArrayAdapter<String> cAdapter = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, cityItems);
		ArrayAdapter<String> coAdapter = new ArrayAdapter<String>(hostActivity, android.R.layout.simple_spinner_item, countyItems);
		shopScopeSpinner.setAdapter(adapter);
		provinceSpinner.setAdapter(pAdapter);
		citySpinner.setAdapter(cAdapter);
		countySpinner.setAdapter(coAdapter);
		
		//	设置默认数据
		phone_edit.setText(SessionState.phoneNumber);
		address_edit.setText("浙江省义乌市");
		introduce_edit.setText("这里是详细介绍");
		return rootView;
	}
	
	@OnClick(R.id.micro_shop_detail_save)
	public void saveShopDetailClick(View v)
	{
		// Only 1 and 2 are ever assigned. Starting from 1, the first click enables the inputs and
		// shows 保存; the second disables them, shows 编辑 and toasts.
		if (editState == 1)
		{
			editState = 2;
			merName_edit.setEnabled(true);
			shopScopeSpinner.setEnabled(true);
			provinceSpinner.setEnabled(true);
			citySpinner.setEnabled(true);
			countySpinner.setEnabled(true);
			phone_edit.setEnabled(true);
			address_edit.setEnabled(true);
			introduce_edit.setEnabled(true);
			save_btn.setText("保存");
		}
		else if (editState == 2)
		{
			editState = 1;
			merName_edit.setEnabled(false);
			shopScopeSpinner.setEnabled(false);
			provinceSpinner.setEnabled(false);
			citySpinner.setEnabled(false);
			countySpinner.setEnabled(false);
			phone_edit.setEnabled(false);
			address_edit.setEnabled(false);
			introduce_edit.setEnabled(false);
			save_btn.setText("编辑");
			ToastUtil.show("保存成功");
		}
	}
}
