/*
 * Base task for a card payment, balance query or real-name consumption, driven by static
 * SessionState fields such as currentActivityName, posType and the pending card data. A subclass's
 * runInBackground calls buildMacData, obtains a PIN block and MAC into SessionState, then calls
 * buildRequestMap. onResult either opens SignatureActivity with the map on "goSign", or sends it
 * with VolleyRequestTask; the reply arrives as a TransResponse EventBus event, which sets the
 * activity result, clears the session card data and finishes the activity. onPreExecute registers
 * with EventBus and clearData unregisters, so the two must stay paired.
 */
package com.norvetro.wfb.d.pos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.norvetro.wfb.app.posoperate.SignatureActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.d.signin.LoadingTask;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.DateUtil;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 刷卡基类
 * 
 */
public class SwipeCardTask extends LoadingTask {
	/**
	 * This default is kept only when SessionState.currentActivityName matches none of the screens listed
	 * in buildMacData.
	 */
	public String transactionCode = "199053"; // 交易码
	/**
	 * Set by buildMacData and sent with VolleyRequestTask; onEventMainThread only acts on a
	 * response whose getTransCode() equals it.
	 */
	public String serviceName = "";
	/**
	 * Becomes "ams" for the balance and auth screens and is passed to VolleyRequestTask with the
	 * service name.
	 */
	public String systemType = "rms";
	public Activity activity2 = null;
	/**
	 * traceNumber, localTime and localDate are the even-length forms that go into macData and the
	 * convenience request; sequenceNo, txnTime and txnDate are the raw forms used elsewhere.
	 */
	public String traceNumber = ""; // 系统跟踪号
	public String localTime = "";// 设备本地时间
	public String localDate = "";// 设备本地日期
	public String sequenceNo = "";// 流水号
	public Handler handler = null;
	public String cashAmount = ""; // 我要结款金额
	public String transAmount = "";// 转换之后交易金额
	public String pin = "";
	public String macData = "";
	public String txnTime = "";
	public String txnDate = "";
	private String balance = "";

	/**
	 * Null until buildRequestMap builds it. It is then either sent by onResult or passed to
	 * SignatureActivity.
	 */
	public Map<String, String> requestMap = null;

	/**
	 * transAmount must be non-null, since its length is read for padding.
	 */
	public SwipeCardTask(Activity context, String transactionCode, Handler handler, String transAmount, String cashAmount, String pin) {
		super(context);
		this.activity2 = context;
		this.handler = handler;
		this.transactionCode = transactionCode;
		this.transAmount = transAmount;
		// 交易金额左补零至12位
		for (int i = 0; i < 12 - transAmount.length(); i++) {
			this.transAmount = "0" + this.transAmount;
		}
		this.cashAmount = cashAmount;
		this.pin = pin;
	}

	/**
	 * Subclasses override this; the base version builds nothing and returns null.
	 */
	protected String runInBackground(Void... params) {
		return null;
	}

	/**
	 * Picks the transaction code, service and system for the calling screen, then builds macData.
	 * It must run before the MAC is computed and before buildRequestMap, since both read the fields
	 * set here.
	 */
	@SuppressLint("DefaultLocale")
	public void buildMacData() {
		Logger2.debug("from = " + SessionState.currentActivityName);

		// A screen matching none of these names keeps the constructor's transactionCode, an empty
		// serviceName and systemType "rms".
		if (SessionState.currentActivityName.equals("RepayCreditCardActivity")) {
			transactionCode = "708102";
			serviceName = "convenienceTrade";
		} else if (SessionState.currentActivityName.equals("TransferActivity")) {
			transactionCode = "708101";
			serviceName = "convenienceTrade";
		} else if (SessionState.currentActivityName.equals("PhoneRechargeActivity")) {
			transactionCode = "708103";
			serviceName = "convenienceTrade";
		} else if (SessionState.currentActivityName.equals("AccountBlanceActivity")) {
			transactionCode = "199007";
			serviceName = "queryBankBalance";
			systemType = "ams";
		} else if (SessionState.currentActivityName.equals("ReceivablesActivity")) {
			transactionCode = "199053"; // 交易码
			serviceName = "acceptConsumeTransWithOrder";
		} else if (SessionState.currentActivityName.equals("AuthLevel1Activity")
				|| SessionState.currentActivityName.equals("AuthLevel2Activity")
				|| SessionState.currentActivityName.equals("AuthLevel3Activity")) {
			transactionCode = "199054";
			serviceName = "realNameConsumption";
			systemType = "ams";
		}
		sequenceNo = "000001";// 流水号
		txnTime = DateUtil.getCurrentTime();// 设备本地时间
		txnDate = DateUtil.formatNow("MMdd");// 设备本地日期
		String processingCode;
		// Odd-length codes get one leading "0" so they fill whole bytes: "12345" becomes "012345",
		// while a six-character code is unchanged.
		if ((transactionCode.length() % 2) != 0) {
			processingCode = "0" + transactionCode;
		} else {
			processingCode = transactionCode;
		}
		// "000001" and the four-character "MMdd" date are already even, so only txnTime can gain a
		// "0" here, depending on what DateUtil returns.
		traceNumber = ((sequenceNo.length() % 2) != 0) ? ("0" + sequenceNo) : sequenceNo;
		localTime = ((txnTime.length() % 2) != 0) ? ("0" + txnTime) : txnTime;
		localDate = ((txnDate.length() % 2) != 0) ? ("0" + txnDate) : txnDate;
		// Each remaining terminalId character adds its character code in hex, unpadded: with i =
		// 2, "AB12" gives '1' and '2', that is "31" and "32", so the hex is "3132".
		char[] b = SessionState.terminalId.toCharArray();
		StringBuffer bb = new StringBuffer();
		// 按设备型号跳过PSAM卡号的前缀字符
		int i = 0;
		// Types not listed keep i = 0 and encode the whole terminalId; a terminalId no longer than
		// the skip gives an empty hex string.
		if (SessionState.posType.equals("IC_BBPOS") || SessionState.posType.equals("M368")
				|| SessionState.posType.equals("BlueVpEmv") || SessionState.posType.equals("Bpos")
				|| SessionState.posType.equals("Xpos")) {
			i = 2;
		} else if (SessionState.posType.equals("BBposEmv")) {
			i = 4;
		}

		while (i < b.length) {
			bb.append(Integer.toHexString(b[i]));
			i++;
		}
		String PSAMCARDNOhex = bb.toString().toUpperCase();

		Logger2.info("BaseSwipeCardTask", "Processing_Code = " + processingCode + "--CTXNAT = " + transAmount + "--System_Trace_Audit_Number = "
				+ traceNumber + "--Time_Local_Transaction = " + localTime + "--Date_Local_Transaction = " + localDate + "--PSAMCARDNO = "
				+ SessionState.terminalId + "--AppConfig.devId = " + SessionState.terminalId + "--PSAMCARDNOhex = " + PSAMCARDNOhex);
		// The balance query has no amount, so transAmount is left out of its MAC input.
		if (SessionState.currentActivityName.equals("AccountBlanceActivity")) {
			macData = processingCode + traceNumber + localTime + localDate + PSAMCARDNOhex;

		} else {
			macData = processingCode + transAmount + traceNumber + localTime + localDate + PSAMCARDNOhex;

		}
		// Only these three device types get the encodeMac form; the others pass the plain
		// concatenated string to their MAC routine.
		if (SessionState.posType.equals("IC_BBPOS") || SessionState.posType.equals("BBposEmv") || SessionState.posType.equals("M368")) {
			macData = StringUtil.encodeMac(macData);
		}
		Logger2.info("BaseSwipeCardTask", "macMeta = " + macData);

	}

	@Override
	protected void onResult(String result) {
		super.onResult(result);
		// Any non-null result clears the session card data and unregisters from EventBus, so a
		// task that opens the signature screen never handles a TransResponse itself.
		if (result != null) {
			if (result.equals("goSign")) {
				Intent intent = new Intent(activity, SignatureActivity.class);
				intent.putExtra("cash", cashAmount);
				// requestMap is a LinkedHashMap, which is Serializable, so the whole map travels
				// in the intent; the signature screen answers under request code 100.
				intent.putExtra("map", (Serializable) requestMap);
				activity.startActivityForResult(intent, 100);
			}
			Logger2.info("BaseSwipeCardTask", "onPostExecute  goSign");
			clearData();
		} else {
			// A null result means the map is sent now, and the task stays registered to receive
			// the reply in onEventMainThread.
			new VolleyRequestTask(requestMap, serviceName, systemType, 1, activity).execute();
		}

	}

	/**
	 * Builds requestMap from session state for the current screen. It returns null only for
	 * ordinary consumption (receivables and the three auth levels), and subclasses turn that null
	 * into "goSign". SessionState.pendingMac needs at least 8 characters, since each branch takes
	 * substring(0, 8) of it.
	 */
	@SuppressLint("DefaultLocale")
	public Map<String, String> buildRequestMap() {
		// 判断是普通消费还是便民消费，向MAP中添加相应的请求参数
		requestMap = new LinkedHashMap<String, String>();
		// pendingTrack, pendingPin and pendingMac must be non-null in every branch, since each is
		// upper-cased or cut, and location must be set for the first two branches.
		if (SessionState.currentActivityName.equals("ReceivablesActivity") || SessionState.currentActivityName.equals("AuthLevel1Activity")
				|| SessionState.currentActivityName.equals("AuthLevel2Activity") || SessionState.currentActivityName.equals("AuthLevel3Activity")) {
			requestMap.put("TRANCODE", transactionCode);
			requestMap.put("PHONENUMBER", SessionState.phoneNumber);
			requestMap.put("IDFID", SessionState.channelId);
			requestMap.put("TERMINALNUMBER", SessionState.terminalId);
			// Both values are fixed literals, sent the same in the balance branch.
			requestMap.put("PCSIM", "获取不到");
			requestMap.put("APPTOKEN", "apptoken");
			requestMap.put("CRDNO", SessionState.pendingCardNo);
			requestMap.put("TRACK", SessionState.pendingTrack.toUpperCase());
			requestMap.put("TPINBLK", SessionState.pendingPin.toUpperCase());
			requestMap.put("CHECKX", SessionState.longitude);
			requestMap.put("CHECKY", SessionState.latitude);
			requestMap.put("PROVINCE", SessionState.location.getProvince());
			requestMap.put("CITY", SessionState.location.getCity());
			requestMap.put("DISTRICT", SessionState.location.getDistrict());
			requestMap.put("ADDRESS", SessionState.userName);
			requestMap.put("TSEQNO", sequenceNo);
			requestMap.put("CTXNAT", transAmount);
			requestMap.put("PSAMCARDNO", SessionState.terminalId);
			requestMap.put("TRADENO", SessionState.tradeNo);
			requestMap.put("TTXNTM", txnTime);
			requestMap.put("TTXNDT", txnDate);
			// The MAC field is the first 8 characters of pendingMac, upper-cased; the subclasses
			// store the device MAC there.
			requestMap.put("MAC", "" + SessionState.pendingMac.substring(0, 8).toUpperCase());
			requestMap.put("POSTYPE_B", "1");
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
			// A non-empty card sequence marks the IC-card path: it is sent with a leading "0", plus IC
			// data and mode "051". In this branch the three keys are always present, as empty
			// strings when there is no card sequence.
			if (SessionState.pendingCardSequence != null && !SessionState.pendingCardSequence.equals("")) {
				requestMap.put("CRDSQN", "0" + SessionState.pendingCardSequence);
				requestMap.put("ICDAT", SessionState.pendingIcData);
				requestMap.put("InMod", "051");
			} else {
				requestMap.put("CRDSQN", "");
				requestMap.put("ICDAT", "");
				requestMap.put("InMod", "");
			}
			// From here serviceName is empty, so onEventMainThread would only handle a response
			// with an empty transcode.
			serviceName = "";
			Logger2.info("BaseSwipeCardTask", SessionState.currentActivityName + "普通消费-- mapKeys = " + requestMap.keySet());
			// The filled map is returned only through the requestMap field; the null tells the
			// subclass to take the signature path.
			return null;
		} else if (SessionState.currentActivityName.equals("RepayCreditCardActivity") || SessionState.currentActivityName.equals("TransferActivity")
				|| SessionState.currentActivityName.equals("PhoneRechargeActivity")) {

			// Convenience requests use keys ending in "_B" and send the padded traceNumber,
			// localTime and localDate rather than the raw sequence, time and date.
			if (SessionState.currentActivityName.equals("RepayCreditCardActivity")) {
				requestMap.put("BankId", SessionState.bankId);
				requestMap.put("PayeeBankCardNo", SessionState.payeeCardNo);
				requestMap.put("PayeeMobileNo", SessionState.payeeMobileNo);
				requestMap.put("PayeeName", SessionState.payeeName);
				requestMap.put("FEE", SessionState.fee);
			} else if (SessionState.currentActivityName.equals("TransferActivity")) {
				requestMap.put("BankId", SessionState.bankId);
				requestMap.put("PayeeBankCardNo", SessionState.payeeCardNo);
				requestMap.put("PayeeName", SessionState.payeeName);
				requestMap.put("PayeeMobileNo", SessionState.payeeMobileNo);
				requestMap.put("FEE", SessionState.fee);
			} else if (SessionState.currentActivityName.equals("PhoneRechargeActivity")) {
				requestMap.put("phoneNumber_B", SessionState.rechargeNumber);
			}
			requestMap.put("SELLTEL_B", SessionState.phoneNumber);// 手机号码
			requestMap.put("TRANCODE", transactionCode);// 交易代码
			requestMap.put("Track2_B", SessionState.pendingTrack.toUpperCase());// 二三磁道密文
			requestMap.put("CARDNOJLN_B", SessionState.pendingPin.toUpperCase());// tpin
			requestMap.put("CHECKX_B", SessionState.longitude);
			requestMap.put("CHECKY_B", SessionState.latitude);
			requestMap.put("PROVINCE", SessionState.location.getProvince());// 省份
			requestMap.put("CITY", SessionState.location.getCity());// 市区
			requestMap.put("DISTRICT", SessionState.location.getDistrict());// 地区
			requestMap.put("ADDRESS", SessionState.userName);
			requestMap.put("TXNAMT_B", transAmount);// 转换后的交易金额
			requestMap.put("TERMINALNUMBER_B", SessionState.terminalId);// PSAM卡号
			requestMap.put("TSeqNo_B", traceNumber);// 流水号
			requestMap.put("TTxnTm_B", localTime);// 交易时间
			requestMap.put("TTxnDt_B", localDate);// 交易日期
			requestMap.put("MAC_B", "" + SessionState.pendingMac.substring(0, 8).toUpperCase());// mac

			requestMap.put("POSTYPE_B", "1");

			// Unlike the ordinary consumption branch, the IC keys are added only when a card
			// sequence exists, and are otherwise absent.
			if (SessionState.pendingCardSequence != null && !SessionState.pendingCardSequence.equals("")) {
				requestMap.put("CRDSQN", "0" + SessionState.pendingCardSequence);
				requestMap.put("ICDAT", SessionState.pendingIcData);
				requestMap.put("InMod", "051");
			}
			Logger2.info("BaseSwipeCardTask", SessionState.currentActivityName + "便民消费-- mapKeys = \n" + requestMap.keySet());
			return requestMap;
		} else if (SessionState.currentActivityName.equals("AccountBlanceActivity")) {
			requestMap.put("TRANCODE", transactionCode);
			requestMap.put("PHONENUMBER", SessionState.phoneNumber);
			requestMap.put("TERMINALNUMBER", SessionState.terminalId);
			requestMap.put("PCSIM", "获取不到");
			requestMap.put("APPTOKEN", "apptoken");
			requestMap.put("CRDNO", SessionState.pendingCardNo);
			requestMap.put("TRACK", SessionState.pendingTrack.toUpperCase());
			requestMap.put("TPINBLK", SessionState.pendingPin.toUpperCase());
			requestMap.put("MAC", SessionState.pendingMac.substring(0, 8).toUpperCase());
			requestMap.put("TSEQNO", sequenceNo);
			requestMap.put("PSAMCARDNO", SessionState.terminalId);
			requestMap.put("TTXNTM", txnTime);
			requestMap.put("TTXNDT", txnDate);
			requestMap.put("POSTYPE_B", "1");
			if (SessionState.pendingCardSequence != null && !SessionState.pendingCardSequence.equals("")) {
				requestMap.put("CRDSQN", "0" + SessionState.pendingCardSequence);
				requestMap.put("ICDAT", SessionState.pendingIcData);
				requestMap.put("InMod", "051");
			}

			Logger2.info("BaseSwipeCardTask", SessionState.currentActivityName + "便民消费-- mapKeys = \n" + requestMap.keySet());
			return requestMap;
		}
		// An unmatched screen gets an empty, non-null map, so the subclass returns null and
		// onResult sends that empty map with whatever serviceName is set.
		Logger2.info("BaseSwipeCardTask", SessionState.currentActivityName + "便民消费-- mapKeys = \n" + requestMap.keySet());
		return requestMap;

	}

	/**
	 * Resets the pending card fields to empty strings rather than null, so later empty checks such
	 * as the subclasses' polling see them as unset.
	 */
	public void clearData() {
		SessionState.pendingMac = "";
		SessionState.pendingPin = "";
		SessionState.pendingTrack = "";
		SessionState.pendingCardNo = "";
		SessionState.pendingCardSequence = "";
		SessionState.pendingIcData = "";
		SessionState.tradeNo = "";
		SessionState.progressDialog = null;
		// Undoes the registration made in onPreExecute; it runs on both the signature path and
		// after a server reply.
		EventBus.getDefault().unregister(this);
		Logger2.info("BaseSwipeCardTask", "cleanData()");
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Calls the subclass's runInBackground with no arguments, ignoring params.
		return runInBackground();
	}

	/**
	 * By greenrobot EventBus naming, this runs on the main thread for each TransResponse posted
	 * while the task is registered.
	 */
	public void onEventMainThread(TransResponse event) {
		// A null event still sets a failed result, with the generic error text, before the common
		// clear-and-finish at the end.
		if (event == null) {
			Intent i = new Intent();
			i.putExtra("isSuccess", false);
			i.putExtra("result", "通用错误");
			activity.setResult(Activity.RESULT_OK, i);
		} else {
			// An event for another service sets no result, but the task still clears data and
			// finishes the activity below.
			if (serviceName.equals(event.getTransCode())) {
				String message = event.getMessage();
				Logger2.info("BaseSwipeCardTask", "event.getSuccess()" + event.isSuccess() + "----" + message + "----" + serviceName);

				if (!event.isSuccess()) {
					if (message == null) {
						// A failure with no message falls back to the generic error text.
						message = "通用错误";
					}

					Intent i = new Intent();
					i.putExtra("isSuccess", false);
					i.putExtra("result", message);
					activity.setResult(Activity.RESULT_OK, i);
				} else {
					Map<String, String> map = event.getData();
					if (SessionState.currentActivityName.equals("AccountBlanceActivity")) {
						// The balance is read from the "BALINF" entry and returned under the extra
						// key "blanace", so the receiving screen must use that exact spelling.
						balance = map.get("BALINF");
						Intent i = new Intent();
						i.putExtra("blanace", balance);
						i.putExtra("isSuccess", true);
						i.putExtra("result", message);
						activity.setResult(Activity.RESULT_OK, i);
					} else {
						Intent i = new Intent();
						i.putExtra("isSuccess", true);
						i.putExtra("result", message);
						activity.setResult(Activity.RESULT_OK, i);
					}

				}
			}
		}
		// Runs for every event, matched or not, so the first TransResponse received always ends
		// this activity.
		clearData();
		activity.finish();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Must run before the request is sent so the reply event is not missed; clearData is the
		// matching unregister.
		EventBus.getDefault().register(this);
	}

}
