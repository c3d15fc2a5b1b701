/*
 * Receives callbacks from a card-reader controller and turns them into Handler messages and writes
 * to the shared static SessionState fields. Card data arrives by two paths. A magnetic or track-2
 * read in onCardData fills the pending track and card number directly. A chip read clears those
 * fields and passes a parameter table to the reader, leaving display and onName to refill them
 * from parsed TLV tags. Several callbacks answer by calling back into SessionState.bbposReader
 * (startTransaction, setOrderId, setRandomNumber, setEncryptionKey), so the listener drives the
 * reader as well as reporting on it. Receivers tell messages apart by the what code (1, 5, 9 or
 * 104) and the string object attached to it.
 */
package com.norvetro.wfb.listener;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.bbpos.dispatch.BatteryLevel;
import com.bbpos.dispatch.CardData;
import com.bbpos.dispatch.CardParams;
import com.bbpos.dispatch.CardReadMode;
import com.bbpos.dispatch.Configuration2;
import com.bbpos.dispatch.DataBlock;
import com.bbpos.dispatch.ErrorCode;
import com.bbpos.dispatch.OnlineResponse;
import com.bbpos.dispatch.PeripheralDevice;
import com.bbpos.dispatch.Session;
import com.bbpos.dispatch.SwipeControllerFacade;
import com.bbpos.dispatch.SwipeControllerListener;
import com.bbpos.dispatch.TransactionInfo2;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

public class BBposEmvListener implements SwipeControllerListener {

	/**
	 * Receives every message this listener emits. Each one is built with obtainMessage(what, obj)
	 * and queued with sendMessage, so the receiving code runs later on the handler's thread, not
	 * inside the reader callback.
	 */
	private Handler handler;
	
	public BBposEmvListener(Handler handler){
		this.handler = handler;
	}

	@Override
	public void completed() {
	}

	@Override
	public void onFlag(boolean paramBoolean) {
	}

	@Override
	public void onFlagParameters(boolean paramBoolean, Hashtable<String, String> ksnTable) {
		// The MAC is only replaced when the table holds "mac". Without that key, the value
		// from an earlier call stays and can pass the empty check below.
		if (paramBoolean) {
			if (ksnTable.containsKey("mac")) {
				SessionState.pendingMac = ksnTable.get("mac");
			} 
			// The what=9 message is sent in addition to the log line that follows, not instead of
			// it, so the stored value is logged whether or not the check fails.
			if (SessionState.pendingMac == null || "".equals(SessionState.pendingMac)) {
				handler.sendMessage(handler.obtainMessage(9, "Mac加密失败"));
			}
			Logger2.log("BBposEmvListener", "AppConfig.MacData = "+SessionState.pendingMac);
		} else {
			// A false flag skips the table entirely and reports what=9 without touching
			// pendingMac.
			Logger2.log("BBposEmvListener", "onReturnEncryptDataResult failed");
			handler.sendMessage(handler.obtainMessage(9, "Mac加密失败"));
		}
	}

	@Override
	public void list(ArrayList<OnlineResponse> paramList) {
	}

	@Override
	public void statusText(boolean paramBoolean, String paramString) {
	}

	@Override
	public void onCardReadMode(CardReadMode paramWaitingCardSwipType) {
		// Sends what=5 whatever the mode argument is; the mode value is not passed on to the
		// handler.
		handler.sendMessage(handler.obtainMessage(5, "OnWaitingOper"));
	}

	@Override
	public void onCardData(CardData paramCheckCardResult, Hashtable<String, String> paramHashtable) {
		// Only MCR and TRACK2_ONLY take the swipe path. CardData values with no branch below send
		// nothing and change no state.
		if (paramCheckCardResult == CardData.MCR || paramCheckCardResult == CardData.TRACK2_ONLY) {
			Logger2.log("BBposEmvListener", "onReturnCheckCardResult maskedPAN = "+paramHashtable.get("maskedPAN"));
					 
			String maskedPAN = paramHashtable.get("maskedPAN");
			String PAN = paramHashtable.get("PAN");
			String encTrack2 = paramHashtable.get("encTrack2");
			String encTrack3 = paramHashtable.get("encTrack3");
			String randomNumber = paramHashtable.get("randomNumber");
			// Null tracks count as empty before they are joined. An encTrack2 of "AB12" with no
			// encTrack3 gives "AB12", and both null gives "", which fails the check below.
			SessionState.pendingTrack =  (encTrack2 == null ? "" : encTrack2)+(encTrack3 == null ? "" : encTrack3);
			// The full PAN is stored, not maskedPAN; maskedPAN is only logged.
			SessionState.pendingCardNo = PAN == null ? "" : PAN;
			Logger2.log("BBposEmvListener", "AppConfig.Track = "+("".equals(SessionState.pendingTrack) ? "" : "****")+"AppConfig.CardNo = "+maskedPAN);
			// what=104 needs both a non-empty track and a non-empty card number. If either one is
			// empty, what=9 is sent instead.
			if(!SessionState.pendingTrack.equals("") && !SessionState.pendingCardNo.equals("")){	
				handler.sendMessage(handler.obtainMessage(104, "BBswipecard"));
			}else{
				handler.sendMessage(handler.obtainMessage(9, "刷卡失败"));	
			}
     	} else if (paramCheckCardResult == CardData.ICC) {

			// Clearing these first means the later TLV callbacks must supply every value again, so
			// onName cannot pass its check using values left over from an earlier card.
			SessionState.pendingTrack = "";
			SessionState.pendingCardNo = "";
			SessionState.pendingIcData = "";

			// The pattern yyMMddHHmmss gives a 12-digit string with a two-digit year, taken from
			// the device clock in the default time zone.
			String terminalTime = new SimpleDateFormat("yyMMddHHmmss").format(Calendar.getInstance().getTime());
	
			Hashtable<String, Object> startEmvTable = new Hashtable<String, Object>();
			startEmvTable.put("terminalTime", terminalTime);
			startEmvTable.put("checkCardTimeout", "120");
			startEmvTable.put("setAmountTimeout", "120");
			startEmvTable.put("selectApplicationTimeout", "120");
			startEmvTable.put("finalConfirmTimeout", "120");
			startEmvTable.put("onlineProcessTimeout", "120");
			startEmvTable.put("pinEntryTimeout", "120");
			startEmvTable.put("emvOption", "START");
			// checkCardMode comes from SessionState.swipeMode, so that field must be set before a
			// chip card is read. Hashtable rejects null values, so a null swipeMode throws here.
			startEmvTable.put("checkCardMode", SessionState.swipeMode);
			// Passes the whole table to the reader. Only a log line follows, so this branch sends
			// no message to the handler.
			SessionState.bbposReader.setPinKeyInfo(startEmvTable);
			Logger2.log("BBposEmvListener", "startEmv = "+startEmvTable.toString());
	
		} else if (paramCheckCardResult == CardData.NONE) {
			// This and the following branches each send what=9 with a fixed text and log the
			// matching CardData name.
			handler.sendMessage(handler.obtainMessage(9, "刷卡或插卡已超时"));
			Logger2.log("BBposEmvListener", "checkCardResult = CheckCardResult.NONE--刷卡或插卡已超时");
		} else if (paramCheckCardResult == CardData.NO_RESPONSE) {
			handler.sendMessage(handler.obtainMessage(9, "刷卡或插卡不正常"));
			Logger2.log("BBposEmvListener", "checkCardResult = CheckCardResult.NO_RESPONSE--刷卡或插卡不正常");
		}  else if (paramCheckCardResult == CardData.NOT_ICC) {
			handler.sendMessage(handler.obtainMessage(9, "不是正确的ICC卡"));
			Logger2.log("BBposEmvListener", "checkCardResult = CheckCardResult.NOT_ICC--不是正确的ICC卡");
		} else if (paramCheckCardResult == CardData.BAD_SWIPE) {
			handler.sendMessage(handler.obtainMessage(9, "请重新刷卡"));
			Logger2.log("BBposEmvListener", "checkCardResult = CheckCardResult.BAD_SWIPE--刷卡不良");
		}
	}

	@Override
	public void info(TransactionInfo2 paramF) {
	}

	@Override
	public void onMap(Hashtable<String, String> pinTable) {
		// Reads the "epb" entry. A missing key gives null, which is stored as is and then reported
		// with what=9, the same as an empty value.
		SessionState.pendingPin = pinTable.get("epb");
		if (SessionState.pendingPin == null || "".equals(SessionState.pendingPin)) {
			handler.sendMessage(handler.obtainMessage(9, "PIN加密失败"));
		}
		Logger2.log("BBposEmvListener", "AppConfig.PinData = "+(SessionState.pendingPin == null ? "null" : "****"));
	}

	@Override
	public void onResponse(OnlineResponse paramHashtable) {
	}

	@Override
	public void errorCode(ErrorCode paramDisplay) {
		// Starts empty, so an ErrorCode not listed below still sends what=9, with an empty string
		// as its object.
		String message = "";
		if (paramDisplay == ErrorCode.CMD_NOT_AVAILABLE) {
			message = "命令不可用";
		} else if (paramDisplay == ErrorCode.TIMEOUT) {
			message = "装置没有回复";
		} else if (paramDisplay == ErrorCode.UNKNOWN) {
			message = "未知的错误";
		} else if (paramDisplay == ErrorCode.DEVICE_BUSY) {
			message = "装置忙碌";
		} else if (paramDisplay == ErrorCode.INPUT_OUT_OF_RANGE) {
			message = "超出范围的输入";
		} else if (paramDisplay == ErrorCode.INPUT_INVALID_FORMAT) {
			message = "输入格式无效";
		} else if (paramDisplay == ErrorCode.INPUT_ZERO_VALUES) {
			message = "输入是零值";
		} else if (paramDisplay == ErrorCode.INPUT_INVALID) {
			message = "输入无效";
		} else if (paramDisplay == ErrorCode.CASHBACK_NOT_SUPPORTED) {
			message = "不支持提款";
		} else if (paramDisplay == ErrorCode.CRC_ERROR) {
			message = "CRC错误";
		} else if (paramDisplay == ErrorCode.COMM_ERROR) {
			message = "通讯错误";
		} else if (paramDisplay == ErrorCode.VOLUME_WARNING_NOT_ACCEPTED) {
			message = "未接受音量警告";
		} else if (paramDisplay == ErrorCode.FAIL_TO_START_AUDIO) {
			message = "开启音讯频道失败";
		}
		handler.sendMessage(handler.obtainMessage(9, message));
	}

	@Override
	public void ready() {
		Logger2.log("BBposEmvListener", "onRequestSetAmount");
		// Chooses the amount by the screen name held in SessionState.currentActivityName. The
		// other three arguments are the same in every branch.
		if (SessionState.currentActivityName.equals("AccountBlanceActivity")) {
			// The balance inquiry sends an empty amount with CardParams.INQUIRY. The next branch sends a
			// fixed "1", and all others send SessionState.amount.
			SessionState.bbposReader.startTransaction("", "", "156", CardParams.INQUIRY);
		} else if(SessionState.currentActivityName.equals("RepayCreditCardActivity") || SessionState.currentActivityName.equals("TransferActivity")){
			SessionState.bbposReader.startTransaction("1", "", "156", CardParams.GOODS);
		} else {
			SessionState.bbposReader.startTransaction(SessionState.amount, "", "156", CardParams.GOODS);
		}
	}

	@Override
	public void pause() {
		Logger2.log("BBposEmvListener", "onRequestPinEntry");
		
		// Passes a fixed "000000"; no session value goes into it.
		SessionState.bbposReader.setOrderId("000000");
	}

	@Override
	public void onResult(boolean paramBoolean) {
	}

	@Override
	public void audioFlag(boolean paramBoolean) {
	}

	@Override
	public void abort() {
	}

	@Override
	public void suspend() {
		// Uses the same 12-digit yyMMddHHmmss format as the chip start in onCardData, but here the
		// timestamp is passed to setRandomNumber.
		String terminalTime = new SimpleDateFormat("yyMMddHHmmss").format(Calendar.getInstance().getTime());
		SessionState.bbposReader.setRandomNumber(terminalTime);
	}

	@Override
	public void release() {
	}

	@Override
	public void onStatusText(String TLVDATA) {
	}

	@Override
	public void display(String TLVDATA) {
		// Parses the TLV string into a tag-to-value table, then walks the tags in sorted order.
		// Each tag appears only once, so the order affects only the content text built alongside.
		Hashtable<String, String> emvTable = SwipeControllerFacade.parseTags(TLVDATA);
        Object[] key = emvTable.keySet().toArray();
        Arrays.sort(key);
        String content = "";
        for (Object k : key) {
            String returnKey = k+"";

            if (returnKey.equals("5F34")) {
                SessionState.pendingCardSequence = emvTable.get(k);
            } else if (returnKey.equals("C0")) {
                // tag C0 is not stored
            } else if (returnKey.equals("maskedPAN")) {
            	// Unlike the swipe path, the card number stored here is the maskedPAN value.
            	SessionState.pendingCardNo = emvTable.get(k);
            } else if (returnKey.equals("C8")) {
                SessionState.pendingTrack = emvTable.get(k);

            } else if (returnKey.equals("DF823E")) {
            	SessionState.pendingIcData = emvTable.get(k);
            }
            String returnValue = emvTable.get(k);
            content += k + ": " + returnValue;
            content += "\n";
        }
        // Runs after the loop whatever tags were found, with a fixed argument. display itself
        // sends no handler message and leaves the success or failure report to onName.
        SessionState.bbposReader.setEncryptionKey("8A023030");
	}

	@Override
	public void booleanText(boolean paramBoolean, String paramString) {
		// Only logs the outcome; no SessionState field or handler message is affected.
		Logger2.log("BBposEmvListener", "onReturnEmvCardBalance = isSuccess:" + paramBoolean + "\n tlv:" + paramString);
	}

	@Override
	public void cancelled() {
		// what=1 carries the device state in its string, so cancelled, onStart and finish share
		// the code and differ only in the object.
		handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPresent"));			
	}

	@Override
	public void onStart() {
		handler.sendMessage(handler.obtainMessage(1, "OnDevicePlug"));
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void booleanTextCode(boolean paramBoolean1, String paramString, int paramInt) {
	}

	@Override
	public void onCommand(boolean paramBoolean1, String paramString1, String paramString2, int paramInt) {
	}

	@Override
	public void onCount(boolean paramBoolean1, String paramString, int paramInt) {
	}

	@Override
	public void failure(String paramString) {
	}

	@Override
	public void text(String paramString) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dataResult(DataBlock dataBlock, String bdkID, int bdkIndex) {
	}

	@Override
	public void sleepFlag(boolean isSuccess) {
	}

	@Override
	public void stopped() {
	}

	@Override
	public void stringArray(String[] capkList) {
	}

	@Override
	public void onItems(List<String> list) {
	}

	@Override
	public void onEnabled(boolean paramBoolean) {
	}

	@Override
	public void stringList(String[] aidList) {
	}

	@Override
	public void statusMessage(String tlv) {
	}

	@Override
	public void onValue(String tlv) {
	}

	@Override
	public void onErrorText(String paramString) {
	}

	@Override
	public void enabledText(boolean isSucesse, String status) {
	}

	@Override
	public void onConfigText(Configuration2 config,String aid) {
	}

	@Override
	public void infoText(String aid) {
	}

	@Override
	public void table(Hashtable<String, String> terminalInfoTable) {
		String isSupportedTrack1 = terminalInfoTable.get("isSupportedTrack1");
		String isSupportedTrack2 = terminalInfoTable.get("isSupportedTrack2");
		String isSupportedTrack3 = terminalInfoTable.get("isSupportedTrack3");
		String bootloaderVersion = terminalInfoTable.get("bootloaderVersion");
		String firmwareVersion = terminalInfoTable.get("firmwareVersion");
		String isUsbConnected = terminalInfoTable.get("isUsbConnected");
		String isCharging = terminalInfoTable.get("isCharging");
		String batteryLevel = terminalInfoTable.get("batteryLevel");
		String batteryPercentage = terminalInfoTable.get("batteryPercentage");
		String hardwareVersion = terminalInfoTable.get("hardwareVersion");
		String pinKsn = terminalInfoTable.get("pinKsn");
		String trackKsn = terminalInfoTable.get("trackKsn");
		String emvKsn = terminalInfoTable.get("emvKsn");
		String uid = terminalInfoTable.get("uid");
		String csn = terminalInfoTable.get("csn");
		String formatID = terminalInfoTable.get("formatID");
		String vendorID = terminalInfoTable.get("vendorID");
		String productID = terminalInfoTable.get("productID");
		String terminalSettingVersion = terminalInfoTable.get("terminalSettingVersion");
		String deviceSettingVersion = terminalInfoTable.get("deviceSettingVersion");

	}

	@Override
	public void onParams(Hashtable<String, String> hashtable) {
	}

	@Override
	public void tagResult(Hashtable<Integer, String> hashtable) {
	}
	
	@SuppressLint("DefaultLocale") 
	@Override
	public void onParameters(Hashtable<String, String> ksnTable) {
		
		// A missing emvKsn becomes "", so toUpperCase cannot throw, and the empty result triggers
		// what=9 below.
		String emvKSN = ksnTable.get("emvKsn") == null ? "" : ksnTable.get("emvKsn");
		Logger2.log("BBposEmvListener", "ksnTable = "+ksnTable.toString());
		// toUpperCase uses the default locale, hence the lint suppression; "ab12" becomes "AB12".
		SessionState.terminalId = emvKSN.toUpperCase();
		Logger2.log("BBposEmvListener", "AppConfig.devId = "+SessionState.terminalId);
		if ("".equals(SessionState.terminalId)) {
			handler.sendMessage(handler.obtainMessage(9, "获取设备ID失败"));
		}
	}

	@Override
	public void peripheral(PeripheralDevice peripheralDevice) {}

	@Override
	public void onName(String tlv) {
		Hashtable<String, String> emvTable = SwipeControllerFacade.parseTags(tlv);
        Object[] key = emvTable.keySet().toArray();
        Arrays.sort(key);
        String content = "";
        // Tags missing from this TLV leave the earlier value in place. After a chip read, that
        // earlier value is the empty string set in onCardData, so a missing tag fails the check
        // below.
        for (Object k : key) {
            String returnKey = k+"";

            // The tags are handled as in display(String) except that C3 is skipped here instead of C0.
            if (returnKey.equals("5F34")) {
                SessionState.pendingCardSequence = emvTable.get(k);
            } else if (returnKey.equals("C3")) {
                // tag C3 is not stored
            } else if (returnKey.equals("maskedPAN")) {
            	SessionState.pendingCardNo = emvTable.get(k);
            } else if (returnKey.equals("C8")) {
                SessionState.pendingTrack = emvTable.get(k);
            } else if (returnKey.equals("DF823E")) {
            	SessionState.pendingIcData = emvTable.get(k);
            }
            String returnValue = emvTable.get(k);
            content += k + ": " + returnValue;
            content += "\n";
        }
        Logger2.log("BBposEmvListener", "onReturnBatchData：tags = " + Arrays.toString(key));
        // Message 104 needs track, card number and IC data all non-null and non-empty. They are
        // cleared when a chip card is detected.
        if (SessionState.pendingTrack != null && !"".equals(SessionState.pendingTrack) && SessionState.pendingCardNo != null && !"".equals(SessionState.pendingCardNo) && SessionState.pendingIcData != null && !"".equals(SessionState.pendingIcData)) {
			handler.sendMessage(handler.obtainMessage(104, "BBswipecard"));
		} else {
			handler.sendMessage(handler.obtainMessage(9, "刷卡失败"));
		}
	}

	@Override
	public void enterText(String emvTags) {}

	@Override
	public void peripheralText(PeripheralDevice peripheralDevice, String arg1) {
		 
	}

	@Override
	public void batteryLevel(BatteryLevel batteryLevel) {
		// Levels other than LOW and CRITICALLY_LOW leave the text empty, yet what=9 is still sent
		// with that empty string.
		String waringBatteryLevel = "";
		if (batteryLevel == BatteryLevel.LOW) {
			waringBatteryLevel = "装置电量不足，请充电";
		} else if (batteryLevel == BatteryLevel.CRITICALLY_LOW) {
			waringBatteryLevel = "装置电量严重不足并已断电";
		}
		handler.sendMessage(handler.obtainMessage(9, waringBatteryLevel));
		Logger2.log("BBposEmvListener", "onBatteryLow = " + waringBatteryLevel);
	}

	@Override
	public void onText(String p1) {
		
	}

	@Override
	public void finish() {
		// Sends what=1 with a string different from the ones sent by cancelled and onStart, so
		// receivers must compare the object text, not only the code.
		handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPlug"));
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onSession(Session sessionStatus,
			Hashtable<String, String> reasonTable) {
		
	}	
	
}
