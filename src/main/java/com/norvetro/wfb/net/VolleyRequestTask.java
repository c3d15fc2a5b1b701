package com.norvetro.wfb.net;

import android.app.Activity;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.PosTypeUtils;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.NetworkUtil;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.crypto.CryptoUtil;
import com.norvetro.wfb.util.hash.CryptoUtil2;
import com.norvetro.wfb.util.xml.DaybookXmlParser;
import com.norvetro.wfb.util.xml.LoginInfoXmlParser;
import com.norvetro.wfb.util.xml.VendorInfoXmlParser;
import com.norvetro.wfb.util.xml.XmlWriter;
import com.norvetro.wfb.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONStringer;

import de.greenrobot.event.EventBus;

public class VolleyRequestTask {

	int mode = 0;
	private int bizType = 0;// 1:登录后终端信息，2:供应商信息，3:日对账
	int pageNo = 0;
	private Map<String, String> params = null;
	String[] keys = null;
	private String url = "";
	String action = "";
	private boolean signed = false;
	private String channel = "";
	private Activity activity = null;
	String requestXml = "";
	Map<String, String> resultMap = null;
	List<Map<String, String>> resultList = null;
	JSONStringer jsonBody;

	public VolleyRequestTask(Activity activity, String action, JSONStringer jsonBody, int mode, String url) {
		this.activity = activity;
		this.action = action;
		this.jsonBody = jsonBody;
		this.mode = mode;
		this.url = url;
	}

	public VolleyRequestTask(Map<String, String> paramsMap, String url, int mode, Activity activity) {
		this.params = paramsMap;
		this.url = url;
		this.mode = mode;
		this.activity = activity;
	}

	public VolleyRequestTask(Map<String, String> paramsMap, String action, String channel, int mode, int bizType,
			Activity activity) {
		this.params = paramsMap;
		this.action = action;
		this.channel = channel;
		this.mode = mode;
		this.bizType = bizType;
		this.activity = activity;
	}

	public VolleyRequestTask(Map<String, String> paramsMap, String action, String channel, int mode, Activity activity) {
		this.params = paramsMap;
		this.action = action;
		this.channel = channel;
		this.mode = mode;
		this.activity = activity;
	}

	/**
	 * signed 为 true 时报文附加 PACKAGEMAC
	 * 
	 * @param paramsMap
	 * @param action
	 * @param signed
	 * @param channel
	 * @param mode
	 * @param activity
	 */
	public VolleyRequestTask(Map<String, String> paramsMap, String action, boolean signed, String channel, int mode,
			Activity activity) {
		this.params = paramsMap;
		this.action = action;
		this.signed = signed;
		this.channel = channel;
		this.mode = mode;
		this.activity = activity;
	}

	/**
	 * @param paramsMap
	 * @param keys
	 *            keys作为xml文档解析时，需要分割的标识
	 * @param url
	 * @param mode
	 * @param activity
	 */
	public VolleyRequestTask(Map<String, String> paramsMap, String[] keys, String url, int mode, Activity activity) {
		this.params = paramsMap;
		this.keys = keys;
		this.url = url;
		this.mode = mode;
		this.activity = activity;
	}

	public VolleyRequestTask(Map<String, String> paramsMap, String[] keys, String action, String channel, int mode,
			int pageNo, Activity activity) {
		this.params = paramsMap;
		this.keys = keys;
		this.action = action;
		this.channel = channel;
		this.mode = mode;
		this.pageNo = pageNo;
		this.activity = activity;
	}

	public VolleyRequestTask(Map<String, String> paramsMap, String[] keys, String action, String channel, int mode,
			Activity activity) {
		this.params = paramsMap;
		this.keys = keys;
		this.action = action;
		this.channel = channel;
		this.mode = mode;
		this.activity = activity;
	}

	final String handleBizResult(Map<String, String> resultMap, String resultXml) {
		String deviceType = "";
		if (1 == bizType) {
			String type = resultMap.get("TERMTYPE");
			deviceType = PosTypeUtils.applyMachineType(type);

			SessionState.phoneNumber = resultMap.get("PHONENUMBER");
			SessionState.termNo = resultMap.get("TERMNO");
			SessionState.termStatus = resultMap.get("STATUS");
			// 商户ID
			SessionState.shopId = resultMap.get("SHOPID");
			Logger2.info("VolleyUtil", "AppConfig.shopId = " + SessionState.shopId);
			SessionState.shopName = resultMap.get("SHOPNAME");
			SessionState.shopNo = resultMap.get("SHOPNO");
			String status = resultMap.get("BANKCARDSTATUS");
			if ("1".equals(status)) {
				SessionState.bankCardBound = true;
			}

			if (!"".equals(SessionState.termNo)) {
				List<Map<String, String>> bindPosList = new ArrayList<Map<String, String>>();
				Map<String, String> map2 = new LinkedHashMap<String, String>();
				map2.put("DEVICENO", SessionState.termNo);
				map2.put("TXNCD", PosTypeUtils.getMachineDisplayName(type));
				map2.put("DEVICETYPE", type);
				map2.put("PICTURE", "");
				bindPosList.add(map2);
				SessionState.billList = bindPosList;
				Logger2.info("VolleyUtil", "Login bindPosList = " + SessionState.billList.toString());
			}

			new LoginInfoXmlParser().parseLoginInfo(resultXml);
		}
		if (2 == bizType) {
			new VendorInfoXmlParser().parseVendorInfo(resultXml);
		}
		if (3 == bizType) {
			new DaybookXmlParser().parseDaybook(resultXml);
		}
		return deviceType;
	}

	final void applyBillTotal(Map<String, String> resultMap) {
		if ("Bill".equals(action)) {
			String total = resultMap.get("TOTAL");
			if (!StringUtil.isEmpty(total)) {
				SessionState.codeZero = total;
			}
		}
	}

	private void sendXmlRequest() {
		// 1 为 POST
		XmlPostRequest stringRequest = new XmlPostRequest(this, 1, url,
				new XmlResponseListener(this), new XmlErrorListener(this));
		MyApplication.addToRequestQueue(stringRequest, action);
	}

	private void sendJsonRequest() {
		Logger2.error("VolleyUtil", "mUrl = " + url);
		TransRequest stringRequest = new TransRequest(this, 1, url,
				new RawResponseListener(this), new RawErrorListener(this));
		Logger2.info("VolleyUtil" , "json_request_xml = " + stringRequest);
		MyApplication.addToRequestQueue(stringRequest, action);
	}

	private void showLoadingDialog() {
		if (activity != null) {
			if (SessionState.progressDialog == null) {
				SessionState.progressDialog = new LoadingDialog(activity, SessionState.errorMessage, R.anim.loading_dialog_anim);
			}
			if (!SessionState.progressDialog.isShowing()) {
				SessionState.progressDialog.show();
			}
		}
	}

	private void dismissLoadingDialog() {
		if (SessionState.progressDialog != null && SessionState.progressDialog.isShowing()) {
			SessionState.progressDialog.dismiss();
		}
	}

	public void execute() {
		boolean ifNetworkUseable = NetworkUtil.isNetworkAvailable();
		if (!ifNetworkUseable) {
			ToastUtil.show("网络不良，请检查网络");
			return;
		} else {
			showLoadingDialog();
		}
		if (mode == 1 || mode == 2 || mode == 3) {
			if ((params == null) || (params.size() < 1) || mode == 0) {
				EventBus.getDefault().post(new TransResponse("参数格式错误", "", false));
				reset();
				return;
			}
			requestXml = XmlWriter.toXml(params);
			if (requestXml == null || "".equals(requestXml)) {
				EventBus.getDefault().post(new TransResponse("请求报文格式转换异常", this.action, false));
				reset();
				return;
			}
			if ("".equals(this.url)) {
				if ("".equals(channel)) {
					this.url = HttpUrls.buildAppPortUrl(action, "ams");
				} else {
					this.url = HttpUrls.buildAppPortUrl(action, channel);
				}
				// 是否需要加签
				if (signed) {
					String mac = CryptoUtil2.md5(requestXml);
					params.put("PACKAGEMAC", mac);
					requestXml = XmlWriter.toXml(params);
				}
			} else if (!"".equals(this.url)) {
				String mac = CryptoUtil2.md5(requestXml);
				params.put("PACKAGEMAC", mac);
				requestXml = XmlWriter.toXml(params);
				this.action = this.url;
			}

			Logger2.error("VolleyUtil", "mUrl = " + url);
			Logger2.info("VolleyUtil", "request_xml length = " + requestXml.length());
			// 图片上传报文不加密
			if (!"addRnImage".equals(this.action) && !"addHeadImage".equals(this.action)) {
				requestXml = CryptoUtil.encrypt(requestXml, CryptoUtil2.md5("zaldalia"));
			}
			sendXmlRequest();
		} else if (mode == 4) {
			sendJsonRequest();
		}
	}

	public void reset() {
		dismissLoadingDialog();
		this.requestXml = "";
		this.params = null;
		this.keys = null;
		this.url = "";
		this.action = "";
		this.channel = "";
		this.activity = null;
		this.mode = 0;
		this.resultMap = null;
		this.resultList = null;
		SessionState.progressDialog = null;
	}
}
