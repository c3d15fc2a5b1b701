/*
 * Collects a swipe-card amount from an on-screen keypad, validates it and creates an order for it.
 * btn_num_click keeps the EditText in "￥" plus two-decimal form. confirmClick checks the text and
 * the SessionState limits, stores the stripped amount and calls generateOrder, whose response
 * opens PosOrderActivity with request code 100. When that screen returns RESULT_OK,
 * onActivityResult opens ResultOfDealActivity with its result and the same amount. Either code-100
 * outcome then finishes this activity.
 */
package com.norvetro.wfb.app.posoperate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.DeviceInfo;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.DateUtil;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.common.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReceivablesActivity extends BaseActivity {
	private ReceivablesActivity activity = null;

	@Bind(R.id.pos_cash_num)
	EditText cash_num_edt; // 收款金额

	@Bind(R.id.receivables_balance)
	TextView receivables_balance_tv;

	/**
	 * After a successful confirmClick this holds the amount without the "￥" sign, for example
	 * "12.34". It is reused for the order request, for PosOrderActivity and for
	 * ResultOfDealActivity.
	 */
	private String amount = "";

	/**
	 * 创建订单
	 */

	public void generateOrder() {
		Map<String, String> params = new LinkedHashMap<String, String>();

		params.put("PHONENUMBER", SessionState.phoneNumber);

		Logger2.debug("ReceivablesActivity", "amountStr" + amount);

		// Removing the point turns a two-decimal amount into cents, so "12.34" becomes "1234".
		String amount1 = amount.replace(".", "");

		// The length is read once because amount1 grows inside the loop, and a condition on the
		// live length would stop early. "1234" gets 8 zeros and becomes "000000001234", while 12
		// or more digits get none.
		int aLength = amount1.length();

		// 金额左补零至12位
		for (int i = 0; i < 12 - aLength; i++) {
			amount1 = "0" + amount1;
		}

		params.put("TRADEAMOUNT", amount1);

		new VolleyRequestTask(params, "generateOrder",
				"", 1, activity).execute();
	}

	/**
	 * 请求结果回调
	 */
	@Override
	public void handleResponse(TransResponse transResponse) {

		// The parent handler runs first, and only the generateOrder response is acted on here.
		super.handleResponse(transResponse);

		if ("generateOrder".equals(transResponse.getTransCode())) {

			Map<String, String> data = transResponse.getData();
			String tradeNo = data.get("TRADENO");
			String createTime = data.get("CREATETIME");
			String expiredTime = data.get("EXPIREDTIME");

			Intent intent = new Intent(activity, PosOrderActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("tradeNo", tradeNo);
			bundle.putString("createTime", createTime);
			bundle.putString("expiredTime", expiredTime);
			// The order's expiry, which PosOrderActivity checks before paying.
			bundle.putSerializable("date", DateUtil.parseDate(expiredTime, "yyyy-MM-dd HH:mm:ss"));
			// amountStr is the stripped amount, such as "12.34", which PosOrderActivity shows and
			// forwards.
			bundle.putString("amountStr", amount);
			intent.putExtras(bundle);

			startActivityForResult(intent,100);

		}

	}

	/**
	 * 按键点击事件
	 * 
	 * @param v
	 */
	public void btn_num_click(View v) {

		// The tag holds a digit from 0 to 9, -1 for clear or -2 for backspace.
		int num = Integer.parseInt(v.getTag().toString());

		// Drops the leading "￥" and the point, so "￥0.00" becomes "000".
		String old_val = cash_num_edt.getText().toString().trim()
				.substring(1).replace(".", "");

		// A bare "￥" gives an empty string, which is treated as zero.
		if (old_val == null || old_val.equals("")) {
			old_val = "000";
		}

		if ((num != -1 && num != -2)) {

			// Zero presses on a zero amount are ignored.
			if (old_val.equals("000") && num == 0) {
				return;
			}

			// While the leading digit is zero it is dropped as a new digit is added. For example,
			// "000" plus 5 becomes "005", then 3 makes "053", 7 makes "537" and 2 makes "5372".
			if (old_val.substring(0, 1).equals("0")) {// 如果整数数是否为0，则继续截取

				old_val = old_val.substring(1) + num;
			} else {
				old_val += num;
			}
		}

		if (old_val.equals("000")) {
			if (num != -1 && num != -2 && num != 0) {
				old_val = "￥0.0" + num;
				cash_num_edt.setText(old_val);
			}

		} else {
			// Backspace drops the last cent digit and moves the point. "5372" becomes "537", shown
			// as "￥5.37", and a three-digit "053" becomes "￥0.05".
			if (num == -2) {

				String val = "";
				if (old_val.length() == 3) {
					val = "￥0."
							+ old_val.substring(0, old_val.length() - 1);
				} else {
					String tep = old_val.substring(0, old_val.length() - 1);
					val = "￥" + tep.substring(0, tep.length() - 2) + "."
							+ tep.substring(tep.length() - 2);
				}

				cash_num_edt.setText(val);

				return;
			}

			if (num == -1) {

				cash_num_edt.setText("￥0.00");
				return;
			}

			// Places the point before the last two digits, so "537" displays as "￥5.37" and "005"
			// as "￥0.05".
			String val = "￥" + old_val.substring(0, old_val.length() - 2) + "."
					+ old_val.substring(old_val.length() - 2);
			cash_num_edt.setText(val);
		}

	}

	/**
	 * 确认支付点击事件
	 * 
	 * @param view
	 */
	@OnClick(R.id.pos_receiables_confirm)
	public void confirmClick(View view) {
		amount = cash_num_edt.getText().toString().trim();

		// An empty field, a lone "￥" or zero all count as no amount.
		if (amount == null || "".equals(amount)||"￥".equals(amount)||"￥0.00".equals(amount)) {
			ToastUtil.show("请输入交易金额");
		} else {

			// 判断大小
			if (amount.length()>9) {
				// The length limit counts the "￥" sign. "￥12345.67" has 9 characters and passes,
				// while "￥123456.78" has 10 and is rejected here.
				ToastUtil.show("单笔超限");
			}else{
				
			
			// Strips the "￥". ".00" is appended only when the text has no point at all.
			amount = amount.substring(1);

			if (!amount.contains(".")) {
				amount += ".00";
			}
			
			// The amount is checked against zero, then against the SessionState maximum, then
			// against the minimum. Only an amount within both limits creates an order.
			if (StringUtil.toDouble(amount) == 0) {
				ToastUtil.show("请输入正确的金额");
			} else if (StringUtil.toDouble(amount) > SessionState.swipeMaxAmount) {

				ToastUtil.show("单笔金额不得大于" + StringUtil.formatMoney(SessionState.swipeMaxAmount) +DeviceInfo.currencyUnit);
			} else if (StringUtil.toDouble(amount) < SessionState.swipeMinAmount) {

				ToastUtil.show("单笔金额不得小于" +StringUtil.formatMoney(SessionState.swipeMinAmount)+DeviceInfo.currencyUnit);
			} else {
				generateOrder();
			}
			}
		}
	}

	/**
	 * 接收子页面返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Logger2.debug("ReceivablesActivity", "requestCode = " + requestCode + "resultCode = " + resultCode);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			// 从下一级页面返回
			Logger2.debug("ReceivablesActivity", "---to----ResultOfDealActivity");
			// Reads the outcome extras relayed by PosOrderActivity, which passes its child's data
			// intent on unchanged.
			boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
			String result = intent.getStringExtra("result");
			
			Intent intent2 = new Intent(activity, ResultOfDealActivity.class);
			intent2.putExtra("result", result);
			intent2.putExtra("isSuccess", isSuccess);
			intent2.putExtra("amountStr", amount);
			startActivity(intent2);
			
			// Finishing here removes the keypad screen once the result screen opens. A cancelled
			// order also ends this screen.
			finish();
		}else if (requestCode == 100 && resultCode == RESULT_CANCELED) {
			finish();
		}
	}

	/**
	 * 初始化调用一次
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pos_receivables_layout);
		activity = this;
		// Binding follows setContentView so that the bound ids exist.
		ButterKnife.bind(activity);
	}

}
