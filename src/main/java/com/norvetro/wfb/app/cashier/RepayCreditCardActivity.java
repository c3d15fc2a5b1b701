/*
 * Runs the credit-card repayment form. It collects card number, holder name, amount, phone and a
 * bank picked from a list, checks them against the session limits, fetches a service fee, then
 * shows a confirmation dialog. Network replies come back through handleResponse, which dispatches
 * on the same code string that was given to each VolleyRequestTask. The bank list is cached in
 * SessionState.bankList and requested only when that list is null or empty, and
 * ShowBankListActivity reads the same field. The chosen bank returns through onActivityResult
 * under request code 101.
 */
package com.norvetro.wfb.app.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.app.settings.FaqActivity;
import com.norvetro.wfb.data.bankListModel.BankListResult;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.DeviceInfo;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.HttpUrls;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.DateUtil;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.common.ValidateUtil;
import com.norvetro.wfb.util.hash.CryptoUtil2;
import com.norvetro.wfb.util.device.DeviceIdProvider;
import com.norvetro.wfb.util.json.JsonMessageBuilder;
import com.norvetro.wfb.widget.dialog.ConfirmDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONStringer;

public class RepayCreditCardActivity extends BaseActivity {
	
	RepayCreditCardActivity activity = null;
	// 获取银行列表
	@Bind(R.id.bm_repaycreditcard_getBankName)
	Button get_bank_name_btn;
	// 持卡人姓名
	@Bind(R.id.bm_repaycreditcard_payeeName)
	EditText payee_name_edit;
	// 信用卡卡号
	@Bind(R.id.bm_repaycreditcard_creditcardNum)
	EditText credit_card_num_edit;
	// 金额
	@Bind(R.id.bm_repaycreditcard_money)
	EditText money_edit;
	// 手机号
	@Bind(R.id.bm_repaycreditcard_payeePhonenum)
	EditText payee_phone_num_edit;
	// 刷卡
	@Bind(R.id.bm_repaycreditcard_swipercard)
	Button swiper_card_btn;
	// 还款说明
	@Bind(R.id.bm_repay_prompt)
	TextView prompt_txt;

	/**
	 * These are captured by repayCreditCardCommit and read later by requestConvenienceFee and
	 * showFeeConfirm, so the dialog shows the values as they were when the button was pressed.
	 */
	String cardNum;
	String payeeName;
	String payeePhone = "";
	private String money;
	/**
	 * These are set only from the bank picker's result. Both stay empty until a bank is chosen,
	 * which makes the completeness check fail.
	 */
	String bankName = "";
	String bankId = "";
	String fee = "";
	/**
	 * This holds the fee from the last fee reply and keeps its previous value if a reply carries
	 * no data.
	 */
	double serviceFee = 0.00;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bm_repay_creditcard_layout);
		activity = this;
		// Must run after setContentView so that the bound views already exist.
		ButterKnife.bind(activity);

		prompt_txt.setText("信用卡还款单笔最低"
				+ StringUtil.formatMoney(SessionState.repayMinAmount)
				+ DeviceInfo.currencyUnit
				+ ",最高"
				+ StringUtil.formatMoney(SessionState.repayMaxAmount) + DeviceInfo.currencyUnit);
		money_edit.addTextChangedListener(amountWatcher);
	}

	@Override
	public void handleResponse(TransResponse transResponse) {
		// A fee reply always leads to the confirmation dialog, even when its data map is null, and
		// in that case the previous serviceFee is shown.
		if ("getConvenienceTradeFee".equals(transResponse.getTransCode())) {
			if (transResponse.getData() != null) {
				String fee = transResponse.getData().get(
						"FEE");
				serviceFee = StringUtil
						.toDouble(fee == null ? "" : fee);
			}
			showFeeConfirm();
		}
		if ("GETBANKLIST".equals(transResponse.getTransCode())) {
			String result = transResponse.getMessage();
			if (result != null && !"".equals(result)) {
				Gson gson = new Gson();
				BankListResult list_result = null;
				try {
					// A parse failure leaves list_result null, so the cached bank list stays
					// unchanged.
					list_result = gson.fromJson(result,
							BankListResult.class);
				} catch (JsonParseException e) {
					e.printStackTrace();
				}
				if (list_result != null && list_result.getData() != null) {
					SessionState.bankList = list_result.getData().getBankInfoList();
				}
			}else{
				ToastUtil.show("获取银行卡列表失败，请检查网络设置");
			}
			// Called whether the fetch worked or not, because openBankList shows its own failure
			// toast if the list is still empty.
			openBankList();
		}
	}

	private void openBankList(){
		if (SessionState.bankList != null && !SessionState.bankList.isEmpty()) {
			Intent intent = new Intent(activity, ShowBankListActivity.class);
			intent.putExtra("from", "RepayCreditCardActivity");
			startActivityForResult(intent, 101);
		} else {
			ToastUtil.show("获取银行卡列表失败，请检查网络设置");
		}
	}
	
	@OnClick(R.id.bm_repaycreditcard_getBankName)
	public void getBankList(View v) {
		// A cached list opens the picker at once. Otherwise the list is requested first, and the
		// picker opens from handleResponse when the reply arrives.
		if (SessionState.bankList != null && !SessionState.bankList.isEmpty()) {
			openBankList();
		} else {
			DeviceIdProvider d_Provider = new DeviceIdProvider(activity);
			String deviceId = d_Provider.getDeviceId();
			requestBankList(SessionState.phoneNumber, DateUtil.getCurrentDate(),DateUtil.getCurrentTime(), deviceId);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.debug("RepayCreditCardActivity", "requestCode = "+ requestCode + "resultCode = " + resultCode);
		// With RESULT_OK, request code 100 forwards the success flag and result text to
		// BmResultActivity and closes this screen.
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				boolean isSuccess = data.getBooleanExtra("isSuccess", false);
				String result = data.getStringExtra("result");
				
				Intent intent = new Intent(activity, BmResultActivity.class);
				intent.putExtra("result", result);
				intent.putExtra("isSuccess", isSuccess);
				startActivity(intent);
				activity.finish();
			}
		} else if(requestCode == 103){
			if(resultCode == RESULT_OK){
				
			}
		} else if(requestCode == 101){
			if(resultCode == RESULT_OK){
				// The picker returns the bank name and id as extras, and the name is also shown on
				// the button.
				String bankNameShow = data.getExtras().getString("bankName");
				String bankIDShow = data.getExtras().getString("bankId");
				get_bank_name_btn.setText(bankNameShow);
				this.bankName = bankNameShow;
				this.bankId = bankIDShow;
			}
		}
	}

	@OnClick(R.id.bm_repaycreditcard_swipercard)
	public void repayCreditCardCommit(View v) {
		cardNum = credit_card_num_edit.getText().toString().trim();
		payeeName = payee_name_edit.getText().toString().trim();
		money = money_edit.getText().toString().trim();
		payeePhone = payee_phone_num_edit.getText().toString().trim();
		// bankName and bankId are checked as well, so a bank must have been picked from the list
		// before the form can go on.
		boolean check = ValidateUtil.isAllNotEmpty(new String[] { cardNum, payeeName, money, payeePhone,bankName, bankId });
		if (!check) {// 输入是否完整
			ToastUtil.show("请将信息填写完整");
		} else {
			if (!ValidateUtil.isPhoneNumber(payeePhone)) {
				ToastUtil.show("请输入正确的手机号");
			} else {
				// Both bounds are inclusive. With a minimum of 100 and a maximum of 50000, the
				// amounts 100 and 50000 pass, while 99.99 is rejected.
				if(StringUtil.toDouble(money) < SessionState.repayMinAmount){
					ToastUtil.show("还款金额必须大于"+StringUtil.formatMoney(SessionState.repayMinAmount)+DeviceInfo.currencyUnit);
				}else if(StringUtil.toDouble(money) > SessionState.repayMaxAmount){
					ToastUtil.show("还款金额单笔不能超过"+StringUtil.formatMoney(SessionState.repayMaxAmount)+DeviceInfo.currencyUnit);
				}else{
					requestConvenienceFee();// 获取便民手续费
				}
			}
		}
	}

	/**
	 * 显示确认信息-手续费等
	 */
	private void showFeeConfirm() {
		// The total combines the entered amount and the server fee through StringUtil.add2 and is
		// stored as text in fee. The dialog converts it back to a double for display.
		this.fee = Double.toString(StringUtil.add2(StringUtil.toDouble(money), serviceFee));
		String message = ("还款卡号" + DeviceInfo.separatorColon + cardNum
				+ DeviceInfo.separatorNewline + "还款金额" + DeviceInfo.separatorColon
				+ money + "元" + DeviceInfo.separatorNewline + "手  续  费"
				+ DeviceInfo.separatorColon + serviceFee + "元"
				+ DeviceInfo.separatorNewline + "总        计"
				+ DeviceInfo.separatorColon + StringUtil.toDouble(fee) + "元"
				+ DeviceInfo.separatorNewline + "");
		RepayConfirmListener confirmListener = new RepayConfirmListener(this);
		ConfirmDialog.show(activity, message, confirmListener);
	}

	/**
	 * 获取便民手续费
	 */
	private void requestConvenienceFee() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// The fee lookup sends the transaction code and the entered amount, and the reply is
		// routed to handleResponse under getConvenienceTradeFee.
		params.put("TRANCODE", "708102");
		params.put("TXNAMT_B", money);
		new VolleyRequestTask(params,
				"getConvenienceTradeFee","rms", 1, activity).execute();
	}

	/**
	 * 获取银行卡列表
	 */
	private void requestBankList(String merchantNo,String date,String time, String deviceID) {
		// The request is built twice. The first build carries the literal key string as its last
		// argument. Its JSON text, URL-encoded as UTF-8, is hashed with MD5 and upper-cased. The
		// second build puts that hash in the last argument and is the one that is sent.
		JSONStringer myJSONStringer=JsonMessageBuilder.buildRequestJson(
				"OFBK01",merchantNo,deviceID,DeviceInfo.androidRelease,"00","0","000001",date,time,"EEEEEEEKKKKPPPP","",
				"YOUR_MAC_KEY");
			String r = "";
			// If encoding fails, r stays empty and the request goes out with an empty last field.
			try {
				r = CryptoUtil2.md5(URLEncoder.encode(myJSONStringer.toString(), "UTF-8")).toUpperCase();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			myJSONStringer=JsonMessageBuilder.buildRequestJson(
					"OFBK01",merchantNo,deviceID,DeviceInfo.androidRelease,"00","0","000001",date,time,"EEEEEEEKKKKPPPP","",
					r);
		// Sent under GETBANKLIST, which handleResponse uses to store the list and open the picker.
		new VolleyRequestTask(activity, "GETBANKLIST", myJSONStringer,4,HttpUrls.onServer("http://203.0.113.1:8090/uenproxy/uenproxy.do")).execute();
	}

	@OnClick(R.id.repay_help)
	public void repayHelp(View v){
		startActivity(new Intent(activity, FaqActivity.class));
	}
	
	/**
	 * This is a field initializer, so the watcher is created when the activity is constructed,
	 * before onCreate attaches it to the amount field.
	 */
	private TextWatcher amountWatcher = new MoneyTextWatcher(this);
}
