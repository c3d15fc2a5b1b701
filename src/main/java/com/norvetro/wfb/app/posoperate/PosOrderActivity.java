/*
 * Shows a swipe-card order and starts payment for it. onCreate binds views, registers a
 * headset-plug receiver and fills the screen from the extras sent by ReceivablesActivity, storing
 * the trade number in SessionState. Tapping confirm-pay requests the shop's fee channels.
 * handleResponse passes a non-empty list to choosePayChannel, which either starts payment directly
 * or lets the user pick from an action sheet. startPayment opens DectectDeviceActivity with
 * request code 100 when a reader is available, and onActivityResult relays its outcome to this
 * activity's caller and finishes.
 */
package com.norvetro.wfb.app.posoperate;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.globals.DeviceInfo;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.util.common.DateUtil;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.widget.dialog.ActionSheetColor;
import com.norvetro.wfb.widget.dialog.ActionSheetDialog;
import com.norvetro.wfb.widget.dialog.ConfirmDialog;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 刷卡支付-订单生成
 * 
 */
public class PosOrderActivity extends BaseActivity {
	private PosOrderActivity activity = null;

	@Bind(R.id.pos_order_amount)
	TextView order_amount_tv; // 金额
	@Bind(R.id.pos_order_no)
	TextView order_no_tv; // 单号
	@Bind(R.id.pos_order_create_time)
	TextView order_create_time_tv; // 创建时间
	@Bind(R.id.pos_order_validity_time)
	TextView order_validity_time_tv; //失效时间


	/**
	 * Amount text as received in the "amountStr" extra, for example "12.34", passed unchanged to
	 * DectectDeviceActivity.
	 */
	private String amount = "";
	
	public List<Map<String, String>> payChannels = null;// 查询到的通道信息

	// 是否检测到插入耳机！
	boolean headsetPlugged = false;

	// 过期的日期
	private Date expiryDate = null;
	
	/** 耳机插入/拔出广播接收器 **/
	private BroadcastReceiver headsetReceiver = new PosOrderHeadsetReceiver(this);

	/**
	 * 注册一个监听耳机广播
	 */
	private void registerHeadsetReceiver() {
		// A failed registration is reported with a toast and not rethrown.
		try {
			IntentFilter localIntentFilter = new IntentFilter();
			localIntentFilter.addAction("android.intent.action.HEADSET_PLUG");
			registerReceiver(headsetReceiver, localIntentFilter);
		} catch (Exception e) {
			ToastUtil.show("不支持耳机插入");
		}
	}

	/**
	 * 查询手续费
	 */
	public void queryShopFee() {
		// LinkedHashMap keeps the parameters in insertion order. queryFields names the columns
		// wanted for each returned row, which are the ones read later in choosePayChannel.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("TRANCODE", "queryShopFeeInfo");
		params.put("SHOPID", SessionState.shopId);

		String[] queryFields = { "IDFCHANNEL", "IDFID" };

		new VolleyRequestTask(params, queryFields,
				"queryShopFeeInfo", "", 2, this).execute();
	}
	/**
	 * 请求结果回调
	 */
	@Override
	public void handleResponse(TransResponse transResponse) {

		// Only the fee query's response is handled. A null data list is ignored silently, and an
		// empty one means no channel is configured for the shop.
		if ("queryShopFeeInfo".equals(transResponse.getTransCode())) {
			payChannels = transResponse.getDataList();
			if (payChannels != null && payChannels.size() >= 0) {
				//无通道
				if (payChannels.isEmpty()) {
					ToastUtil.show("该商户尚未配置扣率，请联系客服!");
				} else{
					choosePayChannel();
				}
			}
		}
		
	}
	/**
	 * 开始交易
	 */
	public void startPayment(String id) {

		// Both SessionState values are set before the device check, so they stay set even when the
		// no-reader message is shown instead.
		SessionState.currentActivityName = "ReceivablesActivity";
		SessionState.channelId = id;
		
		//检测耳机是否插入
		if (SessionState.deviceConnected || SessionState.blueDevice || headsetPlugged) {
			// Request code 100 is the value onActivityResult matches.
			Intent intent = new Intent(activity, DectectDeviceActivity.class);
			Logger2.debug("PosOrderActivity", "amountStr = " + amount);
			intent.putExtra("amount", amount);
		  startActivityForResult(intent,100);

		}else{
			String cancel_caption = "请插入刷卡器" + DeviceInfo.separatorNewline
					+ "或当前手机不支持此设备";

			ConfirmDialog.showMessage(activity, cancel_caption, null);

		}
	}

	/**
	 * 选择支付通道
	 */
	public void choosePayChannel() {
		// Only called after handleResponse has checked that payChannels is non-null and non-empty.
		int channelLength = payChannels.size();
		
		//如果只有一个渠道
		if (channelLength == 1 ) {
			// With a single channel no sheet is shown, and that channel's IDFID is used at once.
			startPayment(payChannels.get(0).get("IDFID"));
			return;
		}
		
		String[] channels = new String[channelLength];
		String[] channelsIds = new String[channelLength];

		ActionSheetDialog dialog = new ActionSheetDialog(activity);
		dialog.build();
		dialog.setTitle("请选支付方式");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		for (int i = 0; i < channelLength; i++) {
			channels[i] = payChannels.get(i).get("IDFCHANNEL");
			channelsIds[i] = payChannels.get(i).get("IDFID");

			// Every listener gets the same channelsIds array. Because the array is shared by
			// reference, the entries this loop fills later are present by the time any item is
			// tapped, in the same order as the sheet items.
			dialog.addSheetItem(channels[i], ActionSheetColor.Blue,
					new PosOrderDialogListener(this, channelsIds));
		}
		dialog.show();
	}

	/**
	 * Finishing without setResult returns RESULT_CANCELED to ReceivablesActivity, which then
	 * finishes as well.
	 */
	@Override
	public void back(View v) {
		finish();
	}

	/**
	 * 确认支付点击事件
	 * 
	 * @param view
	 */
	@OnClick(R.id.pos_confirm_pay)
	public void confirmPay(View view) {
		//检查是否过期
		if (expiryDate == null || DateUtil.isBeforeNow(expiryDate)) {
			// Reached when the "date" extra was missing, or when DateUtil.isBeforeNow returns true
			// for it. Any other expiry shows the order-expired toast instead.
			queryShopFee();
		} else {
			ToastUtil.show("订单已失效");
		}

	}

	
	/**
	 * 接收子页面返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Logger2.debug("PosOrderActivity", "requestCode = " + requestCode + "resultCode = " + resultCode);
		// On request code 100, RESULT_OK forwards the data intent unchanged to
		// ReceivablesActivity, and RESULT_CANCELED is passed on without data. Any other code or
		// result leaves this screen open.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			// 从下一级页面返回
			setResult(RESULT_OK,intent);
			finish();
		}else if (requestCode == 100 && resultCode == RESULT_CANCELED) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pos_generate_order_layout);
		activity = this;
		// Binding must follow setContentView so that the bound ids exist in the content view.
		ButterKnife.bind(activity);

		// 注册耳机事件监听广播
		registerHeadsetReceiver();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			amount = bundle.getString("amountStr");
			// The trade number goes into the global SessionState rather than a field of this
			// activity.
			SessionState.tradeNo = bundle.getString("tradeNo");
			expiryDate = (Date) bundle.getSerializable("date");
			// Concatenating with "" turns a missing extra into the visible text null.
			order_amount_tv.setText(amount + "");
			order_no_tv.setText(SessionState.tradeNo + "");
			order_create_time_tv.setText(bundle.getString("createTime") + "");
			order_validity_time_tv.setText(bundle.getString("expiredTime")+"");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onCreate.
		unregisterReceiver(headsetReceiver);
	}

}
