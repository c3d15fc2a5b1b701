/*
 * Turns swipe data and session state into a backend request and reports the outcome to the hosting
 * activity. buildRequest picks a transaction code, service code and channel from
 * SessionState.currentActivityName, formats the amount and fills an ordered map. For the
 * receivables and auth screens it returns "goSign"; otherwise it hashes and encrypts the map as
 * XML and returns null. onResult then either opens SignatureActivity with the map or sends it
 * through VolleyRequestTask, and a TransResponse is handled in onEventMainThread. onPreExecute
 * registers with EventBus, and clearData unregisters and resets the shared pending card fields.
 */
package com.norvetro.wfb.d.pos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.norvetro.wfb.app.posoperate.SignatureActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.d.signin.LoadingTask;
import com.norvetro.wfb.util.common.DateUtil;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.crypto.CryptoUtil;
import com.norvetro.wfb.util.hash.CryptoUtil2;
import com.norvetro.wfb.util.xml.XmlWriter;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

public class SposSwipeCardTask extends LoadingTask {

	private Handler handler = null;
	private String cash;
	private String pinBlock;
	private String track2;
	private String randomNumber = "";
	private String terminalNumber;
	private Map<String, String> requestMap = null;
	/**
	 * These defaults stay when the activity name matches no branch in buildRequest; the map then
	 * holds only PACKAGEMAC and requestParam and is sent with an empty service code.
	 */
	private String tranCode = "199153";// 消费
	/**
	 * Compared with TransResponse.getTransCode() in onEventMainThread, so only matching replies
	 * set a result.
	 */
	private String serviceCode = "";
	private String channel = "rms";
	private String balance = "";

	public SposSwipeCardTask(Activity activity, Handler handler,
			String terminalNumber, String randomNumber, String cash,
			String pinBlock, String track2) {
		super(activity);
		this.handler = handler;
		this.cash = cash;
		this.pinBlock = pinBlock;
		this.track2 = track2;
		this.terminalNumber = terminalNumber;
		this.randomNumber = randomNumber;
	}

	/**
	 * Resets the pending card, PIN, MAC and trade fields shared through SessionState and drops the
	 * EventBus registration made in onPreExecute, so no later TransResponse reaches this task.
	 */
	private void clearData() {
		SessionState.pendingMac = "";
		SessionState.pendingPin = "";
		SessionState.pendingAmount = "";
		SessionState.pendingCardNo = "";
		SessionState.pendingCardSequence = "";
		SessionState.pendingTrack = "";
		SessionState.tradeNo = "";
		SessionState.progressDialog = null;

		EventBus.getDefault().unregister(this);

		Logger2.debug("SPosSwipeCardTask", "cleanData()");
	}

	@SuppressLint("SimpleDateFormat")
	protected String buildRequest(Void... params) {

		Logger2.debug("SPosSwipeCardTask", "from = " + SessionState.currentActivityName);

		// Repay, transfer and recharge share the convenienceTrade service with different
		// transaction codes, while balance and the three auth levels switch the channel to ams.
		if (SessionState.currentActivityName.equals("RepayCreditCardActivity")) {
			tranCode = "708102";
			serviceCode = "convenienceTrade";
		} else if (SessionState.currentActivityName.equals("TransferActivity")) {
			tranCode = "708101";
			serviceCode = "convenienceTrade";
		} else if (SessionState.currentActivityName.equals("PhoneRechargeActivity")) {
			tranCode = "708103";
			serviceCode = "convenienceTrade";
		} else if (SessionState.currentActivityName.equals("AccountBlanceActivity")) {
			tranCode = "199071";
			serviceCode = "queryBankBalance";
			channel = "ams";
		} else if (SessionState.currentActivityName.equals("ReceivablesActivity")) {
			tranCode = "199153";
			serviceCode = "acceptConsumeTransWithOrder";
		} else if (SessionState.currentActivityName.equals("AuthLevel1Activity")
				|| SessionState.currentActivityName.equals("AuthLevel2Activity")
				|| SessionState.currentActivityName.equals("AuthLevel3Activity")) {
			tranCode = "199054";
			serviceCode = "realNameConsumption";
			channel = "ams";
		}

		String transTime = DateUtil.getCurrentTime();
		String orderNum = DateUtil.formatNow("MMdd");
		DecimalFormat df = new DecimalFormat("0.00");
		this.cash = df.format(StringUtil.toDouble(this.cash)) + "";
		// Amount without decimal point, left-padded with zeros to 12 digits
		int point = this.cash.indexOf('.');
		// Example: cash "12.5" becomes "12.50", point is 2, len is 4 and newCash is "1250", which
		// the loop pads to "000000001250"; amounts of 12 or more digits get no padding.
		int len = this.cash.substring(0, point).length()
				+ this.cash.substring(point + 1).length();
		String newCash = this.cash.substring(0, point)
				+ this.cash.substring(point + 1);
		for (int i = 0; i < 12 - len; i++) {
			newCash = "0" + newCash;
		}
		Logger2.debug("SPosSwipeCardTask", "newCash = " + newCash);

		// LinkedHashMap keeps insertion order, so the XML built from it, and the hash in
		// PACKAGEMAC, follow the order of the put calls below.
		requestMap = new LinkedHashMap<String, String>();
		String str = null;

		// Receivables and auth screens send no request from here: the map goes to
		// SignatureActivity, and the return value "goSign" selects that path in onResult.
		if (SessionState.currentActivityName.equals("ReceivablesActivity")
				|| SessionState.currentActivityName.equals("AuthLevel1Activity")
				|| SessionState.currentActivityName.equals("AuthLevel2Activity")
				|| SessionState.currentActivityName.equals("AuthLevel3Activity")) {

			requestMap.put("TRANCODE", tranCode);
			requestMap.put("PHONENUMBER", SessionState.phoneNumber);
			requestMap.put("IDFID", SessionState.channelId);
			requestMap.put("TERMINALNUMBER", terminalNumber);
			requestMap.put("PCSIM", "获取不到");
			requestMap.put("APPTOKEN", "apptoken");
			Logger2.debug("SPosSwipeCardTask", "randomNumber = " + randomNumber);
			requestMap.put("CRDNO", randomNumber);
			Logger2.debug("SPosSwipeCardTask", "TPINBLK = ******");
			// The PIN block is encrypted with CryptoUtil under the MD5 of a fixed string; the same
			// key encrypts the other PIN fields and the final XML.
			String encryptString = CryptoUtil.encrypt(pinBlock, CryptoUtil2
					.md5("zaldalia"));
			Logger2.debug("SPosSwipeCardTask", "TPINBLK encryptString = " + encryptString);

			requestMap.put("TPINBLK", encryptString);
			requestMap.put("CHECKX", SessionState.longitude);
			requestMap.put("CHECKY", SessionState.latitude);
			requestMap.put("PROVINCE", SessionState.location
					.getProvince());
			requestMap.put("CITY", SessionState.location.getCity());
			requestMap.put("DISTRICT", SessionState.location
					.getDistrict());
			requestMap.put("ADDRESS", SessionState.userName);
			requestMap.put("TSEQNO", "000001");
			requestMap.put("CTXNAT", newCash);
			requestMap.put("PSAMCARDNO", terminalNumber);
			requestMap.put("TRACK", track2);
			requestMap.put("TRADENO", SessionState.tradeNo);
			requestMap.put("TTXNTM", transTime);
			requestMap.put("TTXNDT", orderNum);
			requestMap.put("MAC", "");
			requestMap.put("POSTYPE_B", "2");

			// Each auth level sends its own card picture URL with the shared auth status;
			// receivables sends neither key.
			if (SessionState.currentActivityName.equals("AuthLevel1Activity")) {
				requestMap.put("CARDPIC", SessionState.creditPicUrl);
				requestMap.put("STATUS", SessionState.authStatus);
			} else if (SessionState.currentActivityName.equals("AuthLevel2Activity")) {
				requestMap.put("CARDPIC", SessionState.creditPicUrl2);
				requestMap.put("STATUS", SessionState.authStatus);
			} else if (SessionState.currentActivityName.equals("AuthLevel3Activity")) {
				requestMap.put("CARDPIC", SessionState.creditPicUrl3);
				requestMap.put("STATUS", SessionState.authStatus);
			}

			Logger2.info("AppConfig.carsnq = " + SessionState.pendingCardSequence);
			// A non-empty card sequence marks chip data: the sequence gets a leading zero ("1"
			// becomes "01") and the stored track and mode "051" are added; otherwise the three
			// keys are sent empty.
			if (SessionState.pendingCardSequence != null
					&& !SessionState.pendingCardSequence.equals("")) {
				requestMap.put("CRDSQN", "0" + SessionState.pendingCardSequence);
				requestMap.put("ICDAT", SessionState.pendingTrack);
				requestMap.put("InMod", "051");
			} else {
				requestMap.put("CRDSQN", "");
				requestMap.put("ICDAT", "");
				requestMap.put("InMod", "");
			}
			str = "goSign";
			serviceCode = "";
		} else {
			// Repay and transfer add the same payee and fee fields, and recharge adds only the
			// number to top up; all three then share the _B-suffixed fields below.
			if (SessionState.currentActivityName.equals("RepayCreditCardActivity")
					|| SessionState.currentActivityName.equals("TransferActivity")
					|| SessionState.currentActivityName.equals("PhoneRechargeActivity")) {

				if (SessionState.currentActivityName.equals("RepayCreditCardActivity")) {
					requestMap.put("BankId", SessionState.bankId);
					requestMap.put("PayeeBankCardNo",
							SessionState.payeeCardNo);
					requestMap.put("PayeeName", SessionState.payeeName);
					requestMap.put("PayeeMobileNo", SessionState.payeeMobileNo);
					requestMap.put("FEE", SessionState.fee);
				} else if (SessionState.currentActivityName.equals("TransferActivity")) {
					requestMap.put("BankId", SessionState.bankId);
					requestMap.put("PayeeBankCardNo",
							SessionState.payeeCardNo);
					requestMap.put("PayeeName", SessionState.payeeName);
					requestMap.put("PayeeMobileNo", SessionState.payeeMobileNo);
					requestMap.put("FEE", SessionState.fee);
				} else if (SessionState.currentActivityName
						.equals("PhoneRechargeActivity")) {
					requestMap.put("phoneNumber_B", SessionState.rechargeNumber);
				}

				requestMap.put("TRANCODE", tranCode);
				requestMap.put("SELLTEL_B", SessionState.phoneNumber);
				requestMap.put("Track2_B", track2);
				String encryptPinBlock = CryptoUtil.encrypt(pinBlock, CryptoUtil2
						.md5("zaldalia"));
				requestMap.put("CARDNOJLN_B", encryptPinBlock);
				requestMap.put("CHECKX_B", SessionState.longitude);
				requestMap.put("CHECKY_B", SessionState.latitude);
				requestMap.put("PROVINCE", SessionState.location
						.getProvince());
				requestMap.put("CITY", SessionState.location.getCity());
				requestMap.put("DISTRICT", SessionState.location
						.getDistrict());
				requestMap.put("ADDRESS", SessionState.userName);
				requestMap.put("TXNAMT_B", newCash);
				requestMap.put("POSTYPE_B", "2");
				requestMap.put("RAND_B", randomNumber);
				requestMap.put("TERMINALNUMBER_B", terminalNumber);

				// Unlike the signature path, the chip keys are left out entirely when no card
				// sequence is pending.
				if (SessionState.pendingCardSequence != null
						&& !SessionState.pendingCardSequence.equals("")) {
					requestMap.put("CRDSQN", "0" + SessionState.pendingCardSequence);
					requestMap.put("ICDAT", SessionState.pendingTrack);
					requestMap.put("InMod", "051");
				}
			} else if (SessionState.currentActivityName.equals("AccountBlanceActivity")) {

				requestMap.put("TRANCODE", tranCode);
				requestMap.put("PHONENUMBER", SessionState.phoneNumber);
				requestMap.put("TERMINALNUMBER", terminalNumber);
				requestMap.put("PCSIM", "获取不到");
				requestMap.put("APPTOKEN", "apptoken");
				requestMap.put("CRDNO", randomNumber);
				requestMap.put("TRACK", track2);
				String encryptPinBlock = CryptoUtil.encrypt(pinBlock, CryptoUtil2
						.md5("zaldalia"));
				requestMap.put("TPINBLK", encryptPinBlock);

				requestMap.put("TSEQNO", "000001");
				requestMap.put("MAC", "");
				requestMap.put("PSAMCARDNO", terminalNumber);
				requestMap.put("TTXNTM", transTime);
				requestMap.put("TTXNDT", orderNum);
				requestMap.put("POSTYPE_B", "2");
			}
			Logger2.debug("SPosSwipeCardTask", "map keys = " + requestMap.keySet().toString());
			// The MAC is the MD5 of the XML of all fields added so far; PACKAGEMAC is then
			// appended last and the XML rebuilt to include it.
			String xml = XmlWriter.toXml(requestMap);
			String PACKAGEMAC = CryptoUtil2.md5(xml);// mac
			requestMap.put("PACKAGEMAC", PACKAGEMAC);
			String XML = XmlWriter.toXml(requestMap);
			// The encrypted XML goes back into the same map as requestParam beside the plain
			// fields, and the whole map is what VolleyRequestTask receives.
			String str2 = CryptoUtil.encrypt(XML, CryptoUtil2
					.md5("zaldalia"));
			requestMap.put("requestParam", str2);
		}

		return str;
	}

	/**
	 * Any non-null result clears state at once, which also unregisters from EventBus; only the
	 * null path, which sends the Volley request, stays registered.
	 */
	@Override
	protected void onResult(String result) {
		super.onResult(result);

		if (result != null) {
			if (result.equals("goSign")) {
				Intent goSign = new Intent(activity, SignatureActivity.class);
				goSign.putExtra("cash", cash);
				goSign.putExtra("map", (Serializable) requestMap);
				activity.startActivityForResult(goSign, 100);
			}
			Logger2.debug("SPosSwipeCardTask", "onPostExecute  goSign");
			clearData();
		} else {
			// Sends the map with the service code and channel chosen in buildRequest.
			VolleyRequestTask data = new VolleyRequestTask(requestMap,
					serviceCode, channel, 1, activity);
			data.execute();
		}
	}

	/**
	 * The map and serviceCode set by buildRequest are read later by onResult and
	 * onEventMainThread.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return buildRequest();
	}

	/**
	 * Every call ends by clearing state and finishing the activity, even when the event belongs to
	 * another service code and no result was set.
	 */
	public void onEventMainThread(TransResponse event) {

		// A null event is reported as a failure with a generic error text.
		if (event == null) {
			Intent intent = new Intent();
			intent.putExtra("isSuccess", false);
			intent.putExtra("result", "通用错误");
			activity.setResult(-1, intent);
		} else if (serviceCode.equals(event.getTransCode())) {
			String result = event.getMessage();
			Logger2.debug(
					"SPosSwipeCardTask",
					"event.getSuccess()" + event.isSuccess() + "----" + result
							+ "----" + serviceCode);

			// Failures fall back to a generic error text when the response carries no message.
			if (!event.isSuccess()) {
				if (result == null) {
					result = "通用错误";
				}
				Intent intent = new Intent();
				intent.putExtra("isSuccess", false);
				intent.putExtra("result", result);
				activity.setResult(-1, intent);
			} else {
				Map<String, String> map = event.getData();
				// Balance queries also return BALINF under the extra key "blanace"; other
				// activities get only the success flag and message.
				if (SessionState.currentActivityName
						.equals("AccountBlanceActivity")) {
					balance = map.get("BALINF");
					Intent intent = new Intent();
					intent.putExtra("blanace", balance);
					intent.putExtra("isSuccess", true);
					intent.putExtra("result", result);
					activity.setResult(-1, intent);
				} else {
					Intent intent = new Intent();
					intent.putExtra("isSuccess", true);
					intent.putExtra("result", result);
					activity.setResult(-1, intent);
				}
			}
		}
		clearData();
		activity.finish();
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

		// Registration happens before any request is sent; clearData undoes it.
		EventBus.getDefault().register(this);
	}
}
