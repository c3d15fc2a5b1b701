/*
 * Screen where the merchant enters a withdrawal amount and picks fast or normal withdrawal. Each
 * resume sends a balance query and clears the input; its response fills accountBalance and
 * accountStatus, which both buttons check later. The fast button validates the amount and sends a
 * fee query, and the fee response compares amount plus fee against the balance before showing a
 * confirm dialog. The normal button validates and opens TakeCash2Activity with tag 2 under request
 * code 1. A RESULT_OK reply is forwarded to BmResultActivity, and this screen closes.
 * handleResponse tells the two replies apart by the tag given to each request.
 */
package com.norvetro.wfb.app.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.data.model.SessionInfo;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.DeviceInfo;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.widget.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述:提现金额界面
 */
public class TakeCash1Activity extends BaseActivity {

	/**
	 * These stay null until ButterKnife.bind runs in onCreate.
	 */
	@Bind(R.id.bm_takecash1_balance) TextView balance_text;
	@Bind(R.id.bm_takecash1_amount) EditText amount_edit;
	@Bind(R.id.bm_takecash1_limit) TextView limit_text;
	@Bind(R.id.bm_takecash1_fast) Button fastTakeCash_btn;
	@Bind(R.id.bm_takecash1_normal) Button normalTakeCash_btn;

	private TakeCash1Activity instance = null;
	/**
	 * Overwritten by each button click with the trimmed input. requestTxFee, the fee response and
	 * openTakeCash2 all read it afterwards.
	 */
	private String amountText = "";		//用户输入的提现金额(单位：元)
	/**
	 * Stays empty until the first balance reply, so both buttons report a frozen merchant until
	 * then, since only "0" passes.
	 */
	private String accountStatus = "";
	/**
	 * Zero until the first balance reply, so a normal withdrawal of any positive amount is refused
	 * as insufficient before it arrives.
	 */
	private double accountBalance = 0;		//账户余额(单位：元)
	private double txFee = 0.00;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bm_takecash1_layout);
		this.instance = this;
		// Binding has to follow setContentView, because the views are looked up in the layout it
		// inflates.
		ButterKnife.bind(this.instance);

		this.amount_edit.setHint("单笔不得低于"+StringUtil.formatMoney(SessionState.quickWithdrawMinAmount) 
				+ DeviceInfo.currencyUnit);
		this.limit_text.setText("¥" 
				+ StringUtil.formatAmount(SessionState.cashLimit));
	}

	/**
	 * 描述:每次回到界面时刷新余额并清空输入
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 调用接口查询账户余额
		queryBalance();
		// The input is cleared on every return to the screen, not only the first, so a stale
		// amount is never resubmitted.
		this.amount_edit.setText("");
	}

	/**
	 * 描述: 查询账户余额 -- queryAccountBalance
	 */
	private void queryBalance() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("TRANCODE", "199026");
		param.put("SHOPID", SessionState.shopId);
		// "queryAccountBalance" is the tag handleResponse matches through getTransCode, so both must
		// change together.
		new VolleyRequestTask(
				param, "queryAccountBalance", "", 
				1, 
				this.instance
				).execute();
				
	}

	/**
	 * 描述: 打开普通提现/快速提现界面
	 * 
	 * @param tag 1快速提现   2普通提现
	 */
	void openTakeCash2(int tag) {
		Intent intent = new Intent(this.instance, TakeCash2Activity.class);
		intent.putExtra("money", this.amountText);
		intent.putExtra("tag", tag);
		// Request code 1 is the only code onActivityResult acts on.
		this.startActivityForResult(intent, 1);
	}

	/**
	 * 描述:调用手续费接口 txPayFee
	 */
	private void requestTxFee() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("TRANCODE", "199046");
		// The amount goes out as the raw trimmed text in yuan, exactly as typed.
		param.put("TXAMOUNT", this.amountText);
		param.put("SHOPID", SessionState.shopId);
		new VolleyRequestTask(
				param, 
				"txPayFee", 
				"", 
				1, 
				this.instance
				).execute();
	}

	/**
	 * 描述:接收调用接口返回的结果
	 */
	@Override
	public void handleResponse(TransResponse event) {
		// 查询账户余额
		if ("queryAccountBalance".equals(event.getTransCode())) {
			String cashacbal = event.getData().get("CASHACBAL");
			this.accountBalance = StringUtil.toDouble(cashacbal);
			// The balance is shown with two decimals, e.g. 1234.5 becomes "￥1234.50元".
			this.balance_text.setText("￥"
					+ String.format("%.2f", this.accountBalance) + "元");
			this.accountStatus = event.getData().get("ACSTATUS");
			// 查询交易手续费
		}else if ("txPayFee".equalsIgnoreCase(event.getTransCode())) {
			// 获取交易手续费TXFEE（单位：元）
			String fee = event.getData().get("TXFEE");
			this.txFee = StringUtil.toDouble(fee);
			// 总金额 = 手续费 + 提现金额
			double totalDouble = this.txFee + StringUtil.toDouble(this.amountText);
			// The total is turned into a string and parsed back before the compare. E.g. fee 2.0
			// and amount "100" give "102.0"; with a balance of 101.5 the shortfall toast is shown.
			String total = totalDouble + "";
			if (this.accountBalance < StringUtil.toDouble(total)) {
				Logger2.error("account_balance = " + this.accountBalance + "余额不足");
				ToastUtil.show("余额不足");
			} else {
				StringBuilder sb = new StringBuilder();
				sb.append("提现卡号" + DeviceInfo.separatorColon + SessionInfo.getAvatarUrl());
				sb.append(DeviceInfo.separatorNewline);
				// The method is fixed to fast because, within this class, only fastTake leads to
				// requestTxFee.
				sb.append("提现方式" + DeviceInfo.separatorColon + "快速提现");
				sb.append(DeviceInfo.separatorNewline);
				sb.append("提现金额"
						+ DeviceInfo.separatorColon 
						+ StringUtil.toDouble(this.amountText) + "元");
				sb.append(DeviceInfo.separatorNewline);
				sb.append("手  续  费" + DeviceInfo.separatorColon + this.txFee + "元");
				TakeCashDialogListener listener = new TakeCashDialogListener(this);
				ConfirmDialog.show(this.instance, sb.toString(), listener);
				
			}
		}
	}

	/**
	 * 描述: 快速提现: 校验金额和账户状态后查询手续费
	 */
	@OnClick(R.id.bm_takecash1_fast)
	public void fastTake(View v) {
		this.amountText = this.amount_edit.getText().toString().trim(); // 元
		if ("".equals(this.amountText) || this.amountText == null) {
			ToastUtil.show("请输入金额");
		} else if (StringUtil.toDouble(this.amountText) < SessionState.quickWithdrawMinAmount) {
			ToastUtil.show("提醒金额不能小于" + SessionState.quickWithdrawMinAmount + "元");
		} else if (StringUtil.toDouble(this.amountText) > SessionState.fastWithdrawMaxAmount) {	//超出单笔限额
			ToastUtil.show(SessionState.withdrawLimitMessage);
		} else if (StringUtil.toDouble(this.amountText) > StringUtil.toDouble(SessionState.cashLimit)) {
			ToastUtil.show("剩余快提额度不足");
		} else if (!"0".equals(this.accountStatus)) {	//账户状态 0 为正常
			ToastUtil.show("商户被冻结");
		} else {
			requestTxFee();		//请求提现手续费
		}
	}

	/**
	 * 描述:普通提现: 校验金额和账户状态后打开普通提现界面
	 */
	@OnClick(R.id.bm_takecash1_normal)
	public void normalTake(View v) {
		this.amountText = this.amount_edit.getText().toString().trim(); // 元
		if (null == this.amountText || "".equals(this.amountText)) {
			ToastUtil.show("请输入金额");
		} else if (this.accountBalance < StringUtil.toDouble(this.amountText)) {
			ToastUtil.show("余额不足");
		} else if (!"0".equals(this.accountStatus)) {
			ToastUtil.show("商户被冻结");
		} else if (StringUtil.toDouble(this.amountText) < SessionState.normalWithdrawMinAmount) {
			ToastUtil.show("提醒金额不能小于" + SessionState.normalWithdrawMinAmount + "元");
		} else {
			openTakeCash2(2); // 打开普通提现界面
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a cancel, leaves this screen open with its input.
		if (1 == requestCode) {
			if (RESULT_OK == resultCode) {
				String msg = data.getStringExtra("msg");		//TakeCash2Activity 返回的结果信息

				Intent resultIntent = new Intent(this.instance, BmResultActivity.class);
				resultIntent.putExtra("from", "TakeCash1Activity");
				resultIntent.putExtra("isSuccess", true);
				resultIntent.putExtra("result", msg);
				startActivity(resultIntent);
				// Closing this screen means leaving the result screen does not return to the
				// amount entry.
				this.instance.finish();
			}
		}
	}

}
