/*
 * Collects a card-to-card transfer (payee card number, name, phone, bank and amount) and checks it
 * against the session's minimum and maximum. It then asks the server for the fee and shows a
 * confirm dialog, whose listener records the transfer in SessionState and starts device detection
 * with request code 100. Banks come from SessionState.bankList, fetched through a signed request
 * when the list is empty and picked in ShowBankListActivity with request code 101. Network replies
 * arrive in handleResponse keyed by transaction code, and onActivityResult either opens the result
 * screen or stores the chosen bank.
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

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.app.settings.FaqActivity;
import com.norvetro.wfb.data.bankListModel.BankListResult;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.DeviceInfo;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.HttpUrls;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.hash.CryptoUtil2;
import com.norvetro.wfb.util.json.JsonMessageBuilder;
import com.norvetro.wfb.util.common.DateUtil;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.common.ValidateUtil;
import com.norvetro.wfb.util.device.DeviceIdProvider;
import com.norvetro.wfb.widget.dialog.ConfirmDialog;
import com.norvetro.wfb.widget.dialog.sweetDialog.DialogClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONStringer;

//收款卡转账页面
public class TransferActivity extends BaseActivity {

	// 提交button
	@Bind(R.id.bm_transfer_commit)
	Button commit_btn;
	
	// 获取银行列表button
	@Bind(R.id.bm_transfer_get_bankName)
	Button get_bank_name_btn;

	// 转账金额
	@Bind(R.id.bm_transfer_money)
	EditText transfer_money_edit;

	// 手机号码
	@Bind(R.id.bm_transfer_receiver_phone_num)
	EditText receiver_phone_num_edit;

	// 提示信息
	@Bind(R.id.bm_transfer_prompt)
	TextView prompt_text;

	// 收款人姓名
	@Bind(R.id.bm_transfer_receiver_name)
	EditText receiver_name_edit;

	// 收款卡号
	@Bind(R.id.bm_transfer_receiver_num)
	EditText receiver_num_edit;

	// Activity
	TransferActivity activity = null;
	
	// 转账金额
	private String transferMoney = "";
	
	// 手续费
	double fee = 0.00;
	
	/**
	 * The three payee fields are refreshed from the trimmed inputs on every submit, and
	 * TransferConfirmDialogListener copies them into SessionState.
	 */
	String receiverNum;	// 收款卡号
	
	String receiverPhone; // 收款人手机
	
	String receiverName; // 收款人姓名
	
	/**
	 * bankName and bankId stay empty until a bank comes back in onActivityResult, and while they
	 * are empty transferCommit refuses to submit.
	 */
	String bankName = ""; // 银行名称
	
	String bankId = ""; // 银行代码
	
	/**
	 * Set by showTransferConfirm to amount plus fee as a Double.toString string, and handed to
	 * device detection as the amount to charge.
	 */
	String totalAmount = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bm_transfer_layout);
		activity = this;
		// Binding must come after setContentView so the generated binder can find every required
		// view; it also installs the submit, bank and help click handlers.
		ButterKnife.bind(activity);

		prompt_text.setText("卡卡转账单笔最低" + StringUtil.formatMoney(SessionState.transferMinAmount) + DeviceInfo.currencyUnit + ",最高" + StringUtil.formatMoney(SessionState.transferMaxAmount) + DeviceInfo.currencyUnit);
		// moneyTextWatcher is a field initializer, so it already exists when onCreate runs; it
		// trims extra decimals and leading zeros as the user types.
		transfer_money_edit.addTextChangedListener(moneyTextWatcher); // Add listener to the texteditor
	}

	@OnClick(R.id.bm_transfer_commit)
	public void transferCommit(View view) {
		// Inputs are re-read on each tap, so the stored payee fields always match the last
		// submitted form.
		this.receiverName = receiver_name_edit.getText().toString().trim();
		this.receiverNum = receiver_num_edit.getText().toString().trim();
		this.transferMoney = transfer_money_edit.getText().toString().trim();
		this.receiverPhone = receiver_phone_num_edit.getText().toString().trim();

		// 校验
		if(!ValidateUtil.isAllNotEmpty(new String[]{receiverNum, transferMoney, receiverPhone, receiverName, bankName, bankId})) { // 非空判断
			// bankName and bankId are part of this check, so a bank must be chosen before any
			// other check runs.
			ToastUtil.show("请将信息填写完整");
			return;
		}
		// 手机号码验证
		if(!ValidateUtil.isPhoneNumber(receiverPhone)) {
			ToastUtil.show("请输入正确的手机号");
			return;
		}

		// The limits are inclusive: an amount equal to the minimum or the maximum passes both
		// checks below.
		double amount = transferMoney.equals("")||transferMoney==null?0:StringUtil.toDouble(transferMoney); 
		
		// 最低转账
		if (amount < SessionState.transferMinAmount) {
			ToastUtil.show("转账金额必须大于" + StringUtil.formatMoney(SessionState.transferMinAmount) + DeviceInfo.currencyUnit);
			return;
		}
		// 最高转账
		if (amount > SessionState.transferMaxAmount) {
			ToastUtil.show("转账金额单笔不能超过" + StringUtil.formatMoney(SessionState.transferMaxAmount) + DeviceInfo.currencyUnit);
			return;
		}

		// Rejects more than two decimal places: for "12.345" the length 6 minus index 2 gives 4,
		// which is above 3; "12.34" gives 3 and passes.
		if (transferMoney.contains(".") && (transferMoney.length() - transferMoney.indexOf(".")) > 3) {
			ToastUtil.show("转账金额只能有两位小数点（只能到分）");
			return;
		}
		
		//请求交易费用
		requestTradeFee();
	}

	// 获取手续费
	private void requestTradeFee() {
		// LinkedHashMap keeps the transaction code ahead of the amount in the request parameters.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("TRANCODE", "708101");
		params.put("TXNAMT_B", transferMoney);
		// The reply comes back through handleResponse tagged "getConvenienceTradeFee", which then
		// opens the confirm dialog.
		VolleyRequestTask task = new VolleyRequestTask(params, "getConvenienceTradeFee", "rms", 1, activity);
		task.execute();
	}
	
	// 获取银行卡列表
	private void requestBankList(String merchantId, String tran_date, String tran_time, String sn_code) {
		// Fixed header values for the bank-list message; merchantId is the session phone number
		// passed in by getBankList.
		String msgTp = "OFBK01";
		String msgType = "00";
		String charset = "0";
		String tracenbr = "000001";
		String from = "EEEEEEEKKKKPPPP";
		String to = "";
		
		// The message is built twice. The first build uses a fixed last argument, and its JSON
		// text is URL-encoded as UTF-8, MD5-hashed and upper-cased. The second build puts that
		// digest in the same position, and only the second build is sent.
		String srcXmlParam = JsonMessageBuilder.buildRequestJson(msgTp,merchantId,sn_code,DeviceInfo.androidRelease,
				msgType,charset,tracenbr,tran_date,tran_time,from,to,"128888888erwser").toString();
		
		String encryptParam = "";
		// If UTF-8 encoding throws, the digest stays an empty string and the request is still
		// built and sent.
		try {
			encryptParam = CryptoUtil2.md5(URLEncoder.encode(srcXmlParam,	"UTF-8")).toUpperCase();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		JSONStringer param = JsonMessageBuilder.buildRequestJson(msgTp, merchantId, sn_code, DeviceInfo.androidRelease,
						msgType, charset, tracenbr, tran_date,tran_time, from, to, encryptParam);
		
		String url = HttpUrls.onServer("http://203.0.113.1:8090/uenproxy/uenproxy.do");
		// The reply is routed to handleResponse under the "GETBANKLIST" code.
		VolleyRequestTask task = new VolleyRequestTask(activity, "GETBANKLIST", param, 4, url);
		task.execute();
	}
	
	// 监听请求执行结果
	@Override
	public void handleResponse(TransResponse ev) {
		// 根据回调返回的标签进行分支处理
		if ("getConvenienceTradeFee".equals(ev.getTransCode())) { 
			if (ev.getData() != null) {
				String feeStr = ev.getData().get("FEE");
				feeStr = (feeStr == null) ? "" : feeStr;
				fee = StringUtil.toDouble(feeStr);
			}
			
			// 展示交易确认对话框
			showTransferConfirm();
		} 
		else if ("GETBANKLIST".equals(ev.getTransCode())) { // 获取银行卡列表
			// An empty or unparsable reply leaves SessionState.bankList unchanged; showBankList
			// runs either way and reports failure if the list is still null or empty.
			String result = ev.getMessage();
			if (result == null || "".equals(result)) { 
				ToastUtil.show("获取银行卡列表失败，请检查网络设置");
			} else {
				// 解析银行卡列表JSON结果
				BankListResult resultJson = null;
				try {
					resultJson = new com.google.gson.Gson().fromJson(result, BankListResult.class);
				} catch (com.google.gson.JsonParseException e) {
					e.printStackTrace();
				}
				if (resultJson != null && resultJson.getData() != null) {
					SessionState.bankList = resultJson.getData().getBankInfoList();
				}
			}

			// 显示银行卡列表
			showBankList();
		}
	}

	/**
	 * 展示银行卡列表
	 */
	private void showBankList() {
		// A null list and an empty list are both treated as a failed fetch.
		if (null == SessionState.bankList || SessionState.bankList.isEmpty()) {
			ToastUtil.show("获取银行卡列表失败，请检查网络设置");
		} else {
			Intent intent = new Intent(activity, ShowBankListActivity.class);
			intent.putExtra("from", "TransferActivity");
			// Request code 101 sends the chosen bank back to the second branch of
			// onActivityResult.
			startActivityForResult(intent, 101);
		}
	}

	/***
	 * 展示交易确认对话框
	 */
	private void showTransferConfirm() {
		// The total is computed with StringUtil.add2 from the parsed amount and the fee, then kept
		// as a string for TransferConfirmDialogListener.
		totalAmount = Double.toString(StringUtil.add2(StringUtil.toDouble(transferMoney), fee));
		// Fee and total are printed as raw doubles, so a fee of 2.5 shows as "2.5元" and a zero fee
		// as "0.0元".
		String text = "收款卡号" + DeviceInfo.separatorColon + receiverNum + DeviceInfo.separatorNewline
					+ "转账金额" + DeviceInfo.separatorColon + transferMoney + "元" + DeviceInfo.separatorNewline
					+ "手  续  费" + DeviceInfo.separatorColon + fee + "元" + DeviceInfo.separatorNewline
					+ "总        计" + DeviceInfo.separatorColon + StringUtil.toDouble(totalAmount) + "元" + DeviceInfo.separatorNewline;
		
		// The listener reads this activity's payee fields, fee and totalAmount at the moment the
		// user confirms.
		DialogClickListener listener = new TransferConfirmDialogListener(TransferActivity.this);
		ConfirmDialog.show(activity, text, listener);
	}

	// 选择银行
	@OnClick(R.id.bm_transfer_get_bankName)
	public void getBankList(View view) {
		// 如果已经获取银行列表,则直接显示
		if (null != SessionState.bankList && !SessionState.bankList.isEmpty()) {
			// 直接展示银行列表
			showBankList();
			// A list cached in SessionState skips the network; the list is static session state,
			// so other screens see it too.
			return;
		}
		
		// 获得设备号
		String sn_code = new DeviceIdProvider(activity).getDeviceId();
		// 获取当前日期和时间
		String tran_date = DateUtil.getCurrentDate();
		String tran_time = DateUtil.getCurrentTime();

		// The session phone number is used as the merchant id of the request.
		requestBankList(SessionState.phoneNumber, tran_date, tran_time, sn_code);
	}

	/**
	 * 跳转页面回调监听
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.info("TransferActivity", "requestCode = " + requestCode + "resultCode = " + resultCode);
		// Code 100 is the device-detection result started by TransferConfirmDialogListener; its
		// isSuccess and result extras go to BmResultActivity, and this screen closes.
		if (requestCode == 100 && resultCode == RESULT_OK) { // 从扫描设备环节返回的逻辑
			boolean isSuccess = data.getBooleanExtra("isSuccess", false);
			String result = data.getStringExtra("result");
			//进入结果页面
			Intent intent = new Intent(activity, BmResultActivity.class);
			intent.putExtra("result", result);
			intent.putExtra("isSuccess", isSuccess);
			startActivity(intent);
			activity.finish();
		} 
		else if (requestCode == 101 && resultCode == RESULT_OK) { // 选择银行的返回结果
			// Code 101 carries the bank picked in ShowBankListActivity; it updates both the button
			// label and the two fields that transferCommit validates.
			Bundle bundle = data.getExtras();
			String name = bundle.getString("bankName");
			String id = bundle.getString("bankId");
			get_bank_name_btn.setText(name);
			this.bankId = id;
			this.bankName = name;
		}
	}
	
	/*****************************************************************输入框内关联变化方法**********************************************************************/
	//输入框内关联变化
	private TextWatcher moneyTextWatcher = new TransferMoneyTextWatcher(TransferActivity.this);
	
	//协助帮助
	@OnClick(R.id.transfer_help)
	public void transferHelp(View view){
		// Opens the FAQ screen without waiting for a result.
		Intent intent = new Intent(activity, FaqActivity.class);
		startActivity(intent);
	}
}
