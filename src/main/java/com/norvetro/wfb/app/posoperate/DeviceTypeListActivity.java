/*
 * Shows a list of device models for the user to pick from. On creation it uses
 * SessionState.transList when that list already has entries; otherwise it sends a request with
 * code 300143. handleResponse stores the returned data list in SessionState.transList and fills
 * the ListView from it. Because the list is shared session state, a later visit reuses it without
 * a new request. When a result with request code 1 and RESULT_OK arrives, the activity opens
 * BindTerminalActivity, marked as coming from here, and closes itself.
 */
package com.norvetro.wfb.app.posoperate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.app.bind.BindTerminalActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.HttpUrls;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceTypeListActivity extends BaseActivity{
	/**
	 * Holds this same activity once onCreate runs; it is passed to the adapter and used as the
	 * Context for the bind intent.
	 */
	DeviceTypeListActivity activity = null;
	@Bind(R.id.device_type_list)
	ListView device_type_list;
	/**
	 * The request code "300143" sent in requestDeviceTypes is built into this URL too, and handleResponse
	 * matches replies against this URL, so both places must change together.
	 */
	private String tranCode = HttpUrls.buildTranmUrl("300143");//机具型号列表查询
	private SingleLayoutAdapter<Map<String, String>> adapter = null;
	/**
	 * Created when the field is initialized, but attached to the list only in showDeviceList.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new DeviceTypeItemClickListener(this);
	private void requestDeviceTypes() {
		// LinkedHashMap keeps the parameters in insertion order: TRANCODE first, then name.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("TRANCODE","300143");
        params.put("name", getString(R.string.app_name));
        // These three keys go to the request task together with the parameters and tranCode.
        String keyArray[] = {"PICTURE", "TRMMODNO", "TXNCD"};
		new VolleyRequestTask(params, keyArray, tranCode, 2, this).execute();
	}
	//显示设备类型
	private void showDeviceList() {
		// Without a cached list nothing is shown and no click listener is attached.
		if (SessionState.transList != null) {
			adapter = new DeviceTypeAdapter(this,activity, R.layout.item_device_list_type, SessionState.transList);
			device_type_list.setAdapter(adapter);
			device_type_list.setOnItemClickListener(itemClickListener);
		}
	}
	@Override
	public void handleResponse(TransResponse response) {
		// Replies for any other transaction code are ignored here.
		if(this.tranCode.equals(response.getTransCode())){
			// The cache is overwritten even when the reply holds no list, so a null result makes
			// the next onCreate send the request again.
			SessionState.transList = response.getDataList();		
			if(SessionState.transList != null && SessionState.transList.size() >= 0){
				showDeviceList();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list_layout);
		activity = this;
        // Binding must follow setContentView, because the views it looks up come from that layout.
        ButterKnife.bind(activity);
        // An empty but non-null cached list counts as missing, so it also triggers a fresh
        // request.
        if (SessionState.transList != null && SessionState.transList.size() > 0) {
			showDeviceList();
		} else {
			requestDeviceTypes();
		}
	}
	@Override
	public void back(View v) {
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.debug("DeviceTypeListActivity", "requestCode" + requestCode + "   resultCode" + resultCode);
		// Any other request code, or a cancelled result, leaves this screen open.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Intent intent = new Intent();
			intent.setClass(activity, BindTerminalActivity.class);
			intent.putExtra("from", "DeviceTypeListActivity");
			startActivity(intent);
			// Closing this screen after starting the bind screen keeps it out of the back stack.
			activity.finish();
		}
	}
}
