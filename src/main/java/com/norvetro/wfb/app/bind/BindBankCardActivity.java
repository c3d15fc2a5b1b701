/*
 * Drives the bank-card binding screen. The user enters a card number, looks up its bank, picks
 * province, city and county from cascading spinners, picks a branch on a child screen, and then
 * submits. Each step sends a VolleyRequestTask with this activity as the callback. handleResponse
 * dispatches on the returned transaction code to fill the next spinner or move on. Choices are
 * kept in static BankCardInfo fields, which the next-step check reads before the check request and
 * then the binding request are sent, in that order.
 */
package com.norvetro.wfb.app.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.data.model.AppSettings;
import com.norvetro.wfb.data.model.BankCardInfo;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.common.ValidateUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BindBankCardActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	@Bind(R.id.bindbankcard_getbank_site)
	Button bank_site_btn; // 银行网点

	@Bind(R.id.bindbankcard_accountname)
	TextView account_name_text;

	@Bind(R.id.bindbankcard_cardnum)
	EditText card_num_text;

	@Bind(R.id.bind_getbankaddress_spinner_city)
	Spinner city_spinner;

	@Bind(R.id.bindbankcard_getbank_name)
	Button bank_name_btn; // 银行名称

	@Bind(R.id.bind_getbankaddress_spinner_province)
	Spinner province_spinner;

	@Bind(R.id.bind_getbankaddress_spinner_county)
	Spinner county_spinner;

	/**
	 * Set in onCreate and used as the request callback target and intent context; the arrays below
	 * are static, so shared across instances.
	 */
	private BindBankCardActivity instance = null;// 引用自己
	private static String[] provinceNames;// 定义省份数组
	private static String[] cityNames;// 定义地市数组
	private static String[] countyNames = null;// 定义县区数组
	private String bankName = "";
	/**
	 * Holds the card number used by the last bank-name lookup. The next-step handler rejects any
	 * card number that differs from it.
	 */
	private String bankNameCardNumber; // 获取银行名称时使用的卡号

	private ArrayAdapter<String> provinceAdapter; // 省份适配器
	private ArrayAdapter<String> cityAdapter; // 地市适配器
	
	private List<Map<String, String>> provinceList;// 保存省份地址信息
	private List<Map<String, String>> cityList;// 保存地市地址信息
	
	private String accountName;
	private String cardNumber;
	/**
	 * The keys asked for at every region level. PROVINCENAME is the display name at each level,
	 * and CODE becomes the PARENTCODE of the next query.
	 */
	private String[] provinceQueryKeys = { "PARENTCODE", "PROVINCENAME", "CODE" };
	/**
	 * Starts as debit and is replaced by CARDTYPE from the bank-name response. A value of "1"
	 * blocks binding in two places.
	 */
	private String cardType = "0"; // 银行卡类型 "1"信用卡 "0"借记卡
	private ArrayAdapter<String> countyAdapter = null;// 县区适配器
	private List<Map<String, String>> countyList = null;// 保存县区地址信息

	/**
	 *  获取银行名称
	 */
	private void requestBankName() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("BANKCARDNO", cardNumber);
		params.put("TRANCODE", "199035");
		bankNameCardNumber = cardNumber;
		// Reset before the lookup, so an empty response leaves parentBankNo null and the
		// city-and-bank checks fail instead of reusing an earlier bank.
		BankCardInfo.parentBankNo = null;
		String[] keys = new String[] { "BANKNO", "BANKCODE", "PARENTBANKNO","BANKNAME", "CARDTYPE" };
		VolleyRequestTask task = new VolleyRequestTask(params, keys, "getBankName", "", 2, instance);
		task.execute();
	}

	/**
	 *  查询银行卡是否可以绑定
	 */
	private void requestBankCheck() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		// The account name sent is the stored user id. When the response carries the checkBank
		// code, handleResponse submits the binding.
		params.put("PHONENUMBER", SessionState.phoneNumber);
		params.put("SHOPID", SessionState.shopId);
		params.put("BANKACCOUNTNAME", AppSettings.getUserId());
		params.put("BANKCARDNO", cardNumber);
		VolleyRequestTask task = new VolleyRequestTask(params, "checkBank", "", 1, instance);
		task.execute();
	}

	/**
	 *  绑定银行卡
	 */
	private void submitBankBinding() {
		// Checked again because the bank-name response can set cardType to "1". A credit card is
		// only logged and shown in a toast, and no request is sent.
		if ("1".equals(cardType)) {
			Logger2.log("BindBankCardActivity", "不支持手动绑定信用卡");
			ToastUtil.show("不支持手动绑定信用卡");
		} else {
			Map<String, String> params = new LinkedHashMap<String, String>();
			params.put("TRANCODE", "199012");
			params.put("SHOPID", SessionState.shopId);
			params.put("BANKACCOUNTNAME", accountName);
			params.put("BANKCARDNO", cardNumber); // 银行卡号
			params.put("CARDTYPE", cardType); // 卡类别（1信用卡0借记卡）
			params.put("BANKNAME", bankName);
			params.put("BANKCODE", BankCardInfo.branchCode); // 支行代码
			params.put("BANKADDRESS", BankCardInfo.cityName);
			params.put("BANKBRANCH", BankCardInfo.branchName); // 支行名称

			VolleyRequestTask task = new VolleyRequestTask(params, "bankBinding", "",
					1, instance);
			task.execute();
			// 清空之前填写的内容

			BankCardInfo.clearAll();
		}
	}

	/*
	 * 网络请求请求获取省
	*/
	public void requestProvinces() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("TRANCODE", "199031");
		// PARENTCODE "0" asks for the top-level regions. The trailing 0 here, and 1 and 2 in the
		// city and county requests, match the getCount values handleResponse uses to pick a
		// spinner.
		params.put("PARENTCODE", "0");
		VolleyRequestTask task = new VolleyRequestTask(params, provinceQueryKeys, "getProvince", "",
				2, 0, instance);
		task.execute();
	}

	@Override
	public void handleResponse(TransResponse response) {
		// getProvince answers all three region levels, and getCount tells them apart. checkBank
		// leads to the binding request, and bankBinding leads to the success screen.
		String action = response.getTransCode();
		if ("getBankName".equals(action)) {
			List<Map<String, String>> dataList = response.getDataList();
			if (dataList != null && !dataList.isEmpty()) {
				Map<String, String> data = dataList.get(0);
				if (dataList != null && !dataList.isEmpty()) {
					// Only the first row is read. A credit card stops here; otherwise the bank
					// name is shown and the province list is requested, which starts the cascade.
					bankName = data.get("BANKNAME");
					cardType = data.get("CARDTYPE");
					BankCardInfo.parentBankNo = data.get("PARENTBANKNO");
					if ("1".equals(cardType)) {
						Logger2.log("BindBankCardActivity", "不支持手动绑定信用卡");
						ToastUtil.show("不支持手动绑定信用卡");
					} else {
						bank_name_btn.setText(bankName + "");
						// 设置省份框内容
						requestProvinces();
					}
				} else {
					Logger2.log("BindBankCardActivity", "暂不支持此卡");
					ToastUtil.show("暂不支持此卡");
				}
			} else {
				Logger2.log("BindBankCardActivity", "暂不支持此卡");
				ToastUtil.show("暂不支持此卡");
			}
		} else if ("getProvince".equals(action)) {
			int requesCode = response.getCount();
			if (requesCode == 0) {
				provinceList = response.getDataList();
				int length = provinceList.size();
				// The static names array is rebuilt in the same order as provinceList, so
				// onItemSelected can look up the name and the CODE at the same position.
				provinceNames = new String[length];
				for (int i = 0; i < length; i++) {
					provinceNames[i] = provinceList.get(i).get("PROVINCENAME");
				}
				provinceAdapter = new ArrayAdapter<String>(this, R.layout.bind_bank_card_spinner, provinceNames);
				provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				province_spinner.setAdapter(provinceAdapter);
				// Preselects position 23. The listener is attached after the adapter, so
				// selections made on this spinner request cities.
				province_spinner.setSelection(23);
				province_spinner.setOnItemSelectedListener(this);
				return;
			} else if (requesCode == 1) {
				cityList = response.getDataList();
				// If the city list is null, the spinner keeps its old adapter and the method ends.
				if (cityList != null) {
					int length = cityList.size();
					cityNames = new String[length];
					for (int i = 0; i < length; i++) {
						// City and county rows also carry their display name under the
						// PROVINCENAME key.
						cityNames[i] = cityList.get(i).get("PROVINCENAME");
					}
					cityAdapter = new ArrayAdapter<String>(this, R.layout.bind_bank_card_spinner, cityNames);
					cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					city_spinner.setAdapter(cityAdapter);
					city_spinner.setSelection(0);
					city_spinner.setOnItemSelectedListener(this);
					return;
				}
			} else if (requesCode == 2) {
				// 县区选择菜单
				countyList = response.getDataList();
				if (countyList != null) {
					int length = countyList.size();
					countyNames = new String[length];
					for (int i = 0; i < length; i++) {
						countyNames[i] = countyList.get(i).get("PROVINCENAME");
					}
					countyAdapter = new ArrayAdapter<String>(this, R.layout.bind_bank_card_spinner, countyNames);
					countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					county_spinner.setAdapter(countyAdapter);
					county_spinner.setSelection(0);
					county_spinner.setOnItemSelectedListener(this);
					return;
				}
			}
		} else if ("checkBank".equals(action)) {
			// 提交绑定信息
			submitBankBinding();
		} else if ("bankBinding".equals(action)) {

			// Once the binding succeeds, the success screen opens and this activity finishes, so
			// it is not left on the back stack.
			Intent intent = new Intent(instance, BindBankCardSuccessActivity.class);
			startActivity(intent);
			instance.finish();// 销毁

		}

	}

	public void requestCities(String city) {
		Map<String, String> cityparams = new LinkedHashMap<String, String>();
		cityparams.put("TRANCODE", "199031");
		// The chosen province's CODE is sent as PARENTCODE, so the same 199031 query returns that
		// province's cities.
		cityparams.put("PARENTCODE", city);
		VolleyRequestTask task = new VolleyRequestTask(cityparams, provinceQueryKeys, "getProvince", "",
				2, 1, instance);
		task.execute();
	}

	public void requestCounties(String county) {
		// 搜索县区的请求
		Map<String, String> countyParams = new LinkedHashMap<String, String>();
		countyParams.put("TRANCODE", "199031");
		// The chosen city's CODE becomes the parent code, and count 2 sends the result to the
		// county spinner.
		countyParams.put("PARENTCODE", county);
		VolleyRequestTask task = new VolleyRequestTask(countyParams, provinceQueryKeys, "getProvince", "",
				2, 2, instance);
		task.execute();
	}

	// 点击下一步按钮
	public void bindBankCardNextStep(View v) {
		cardNumber = card_num_text.getText().toString().trim();
		if (cardNumber == null || "".equals(cardNumber)) {
			ToastUtil.show("请填写银行卡号");
		} else if (!ValidateUtil.isBankCardValid(cardNumber)) {
			ToastUtil.show("请填写正确的银行卡号");
		} else if (!cardNumber.equals(bankNameCardNumber)) {
			ToastUtil.show("请重新选择开户行名称");
		} else {
			// The same city and parent-bank check also guards getBankSite, and the branch must
			// come back from the child screen before checking can go on.
			if (BankCardInfo.cityName == null || "".equals(BankCardInfo.cityName) || BankCardInfo.parentBankNo == null
					|| "".equals(BankCardInfo.parentBankNo)) {
				ToastUtil.show("总行或城市不能为空");
			} else if (BankCardInfo.branchName == null || "".equals(BankCardInfo.branchName)) {
				ToastUtil.show("银行网点不能为空");
			} else {
				// Only the check is sent here. The binding itself is sent from handleResponse when
				// the check's response arrives.
				requestBankCheck();
			}
		}
	}

	// 点击选择开户行名称
	@OnClick(R.id.bindbankcard_getbank_name)
	public void getBankName(View v) {
		// Uses the same empty and validity checks as the next-step handler, then runs the lookup
		// whose response shows the bank name and loads the provinces.
		cardNumber = card_num_text.getText().toString().trim();
		if (cardNumber == null || "".equals(cardNumber)) {
			ToastUtil.show("请填写银行卡号");
		} else if (!ValidateUtil.isBankCardValid(cardNumber)) {
			ToastUtil.show("请填写正确的银行卡号");
		} else {
			requestBankName();
		}
	}

	// 点击选择支行名称
	@OnClick(R.id.bindbankcard_getbank_site)
	public void getBankSite(View v) {
		if (BankCardInfo.cityName == null || "".equals(BankCardInfo.cityName) || BankCardInfo.parentBankNo == null || "".equals(BankCardInfo.parentBankNo)) {
			ToastUtil.show("总行或城市不能为空");
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			intent.setClass(instance, BindingChoiceBranchActivity.class);
			// onActivityResult matches request code 1 to read the chosen branch.
			startActivityForResult(intent, 1);
		}
	}

	/*
	 * 获取从下一级界面返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// Read only for request 1 with RESULT_OK. The returned intent's branchname and
				// branchcode extras become the branch used in the binding request.
				BankCardInfo.branchName = data.getExtras().getString("branchname");
				BankCardInfo.branchCode = data.getExtras().getString("branchcode");
				bank_site_btn.setText(BankCardInfo.branchName + "");
			}
		}
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_bindbankcard_layout);
		// Must be set before any request, because every VolleyRequestTask and Intent in this class
		// uses instance as its callback or context.
		instance = this;
		// 在使用view injection前，bind view
		ButterKnife.bind(instance);
		// The stored user id is shown as the account name and later sent as BANKACCOUNTNAME when
		// binding.
		accountName = AppSettings.getUserId();
		account_name_text.setText(accountName + "");

	}

	/*
	 * 省市县级下拉菜单点击时触发的方法
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		// Spinners are told apart by their tags "1", "2" and "3" for province, city and county.
		// For example, choosing province position 4 stores provinceNames[4] and the CODE of
		// provinceList row 4, then requests that province's cities. Choosing a city requests its
		// counties in the same way.
		if (adapterView.getTag().toString().equals("1")) {
			BankCardInfo.provinceName = provinceNames[position];
			BankCardInfo.provinceCode = provinceList.get(position).get("CODE");
			requestCities(BankCardInfo.provinceCode);
		} else if (adapterView.getTag().toString().equals("2")) {
			BankCardInfo.cityName = cityNames[position];
			BankCardInfo.cityCode = cityList.get(position).get("CODE");
			requestCounties(BankCardInfo.cityCode);
		} else if (adapterView.getTag().toString().equals("3")) {
			BankCardInfo.countyName = countyNames[position];
			BankCardInfo.countyCode = countyList.get(position).get("CODE");
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
