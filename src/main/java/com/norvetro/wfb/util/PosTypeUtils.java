/*
 * Static helpers that read and write the global SessionState. applyMachineType turns a backend
 * machine type string into the app's posType and blueDevice flag and returns an error text.
 * getMachineDisplayName maps the same backend strings to a display name. resetAppConfig empties
 * AppSettings, SessionInfo and BankCardInfo and resets every SessionState field shown, including
 * amount limits, limit messages and lists. getCertificStatus reads the status from the last map of
 * a list, and getCardTypeName maps a card type code to a name.
 */
package com.norvetro.wfb.util;

import com.norvetro.wfb.data.model.AppSettings;
import com.norvetro.wfb.data.model.BankCardInfo;
import com.norvetro.wfb.data.model.SessionInfo;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PosTypeUtils {

    /**
     * 后台刷卡设备类型转换为应用内设备类型，不支持时返回错误信息
     */
    public static String applyMachineType(String machinetype) {
        Logger2.log("UenUtils", "后台给的machinetype = " + machinetype);
        // An empty return means the type was accepted; any non-empty text means it was rejected,
        // so callers must test the returned string rather than posType.
        String errormsg = "";
        // Null or empty is not an error. The type becomes "None", blueDevice is turned off and the
        // empty message is returned, the same as for a supported device.
        if (machinetype == null || "".equals(machinetype)) {
            SessionState.posType = "None";
            SessionState.blueDevice = false;
        } else {
            // Matching uses exact, case-sensitive equals. For example, "sktpos" matches no branch
            // and is reported as unsupported.
            if (machinetype.equals("SKTPOS")
                    || machinetype.equals("ICSKTPOS")) {
                SessionState.posType = "Spos";
                SessionState.blueDevice = false;
                // sposVersion is set only for the SKTPOS family; every other branch leaves its
                // earlier value.
                if (machinetype.equals("ICSKTPOS")) {
                    SessionState.sposVersion = "SKTPOS2.0";
                } else {
                    SessionState.sposVersion = "SKTPOS";
                }
                Logger2.log("UenUtils", "AppConfig.sposVer:" + SessionState.sposVersion);
            } else if (machinetype.equals("XPOS")
                    || machinetype.equals("芯片XPOS")) {
                SessionState.posType = "Xpos";
                SessionState.blueDevice = false;
            } else if (machinetype.equals("M368")) {
                SessionState.posType = "M368";
                SessionState.blueDevice = true;
            }else if (machinetype.equals("M188")) {
                SessionState.posType = "IC_BBPOS";
                SessionState.blueDevice = true;
            }else if (machinetype.equals("BBPOS-刷卡头")) {
                SessionState.posType = "Bpos";
                SessionState.blueDevice = false;
            }else if (machinetype.equals("BBPOS-EMV")) {
                SessionState.posType = "BBposEmv";
                SessionState.blueDevice = false;
            } else if (machinetype.equals("Newpos")) {
                SessionState.posType = "NposEmv";
                SessionState.blueDevice = false;
            } else if (machinetype.equals("QPOS3.0")) {
                SessionState.posType = "BlueUpos";
                SessionState.blueDevice = true;
            } else if (machinetype.equals("V27")) {
                SessionState.posType = "BlueVpEmv";
                SessionState.blueDevice = true;
            }else{
                // On this path posType and blueDevice are not touched, so they keep whatever an
                // earlier call or resetAppConfig left in them.
                errormsg = "不支持此设备";
            }
        }
        // This log also runs for an unsupported type, where it prints the earlier posType rather
        // than a new one.
        Logger2.log("UenUtils", "app解析的postype = " + SessionState.posType);
        return errormsg;
    }

    /**
     * 获得证书状态
     */
    public static String getCertificStatus(List<Map<String, String>> certificList) {
        Map<String, String> certificinfo;
        // "00" is the result when the list is null or empty, or when its last element is null.
        String certificstate = "00";
        if (certificList != null && certificList.size() > 0) {
            // Only the last element is read. For example, with three maps, index 2 is used and the
            // first two are ignored.
            int certificindex = certificList.size();
            certificinfo = new LinkedHashMap<String, String>();
            certificinfo = certificList.get(certificindex - 1);
            if (certificinfo != null) {
                // If the last map has no CERTIFICSTATUS key, get gives null, and null is returned
                // instead of "00".
                certificstate = certificinfo.get("CERTIFICSTATUS");
            }
        }
        return certificstate;
    }

    /**
     * 应用配置初始化
     */
    public static void resetAppConfig() {
        // The three model stores are emptied through their own clearAll methods before
        // SessionState is reset field by field.
        AppSettings.clearAll();
        SessionInfo.clearAll();
        BankCardInfo.clearAll();
        // posType is reset to "", which differs from the "None" that applyMachineType stores for
        // an empty backend type.
        SessionState.posType = "";
        SessionState.sposVersion = "";
        SessionState.pickedPosType = "";
        SessionState.dateText = "";
        SessionState.active = false;
        SessionState.blueDevice = false;
        // firstLaunch goes back to true while active and signed go back to false.
        SessionState.firstLaunch = true;
        SessionState.customerName = "";
        SessionState.customerIdNo = "";
        SessionState.customerPhone = "";
        SessionState.bankName = "";
        SessionState.bankCardBound = false;
        SessionState.bankCardNo = "";
        SessionState.bankBranch = "";
        SessionState.bankAccountName = "";
        SessionState.shopName = "";
        SessionState.shopAddress = "";
        SessionState.shopLicenseNo = "";
        SessionState.shopCategory = "";
        SessionState.orderNo = "";
        SessionState.orderAmount = "";
        SessionState.orderTime = "";
        SessionState.orderStatus = "";
        SessionState.orderFee = "";
        SessionState.orderRemark = "";
        SessionState.payeeCardNo = "";
        SessionState.payeeName = "";
        SessionState.payeeBank = "";
        SessionState.payerCardNo = "";
        SessionState.payerName = "";
        SessionState.payerBank = "";
        SessionState.voucherNo = "";
        SessionState.referenceNo = "";
        SessionState.pendingCardNo = "";
        SessionState.pendingAmount = "";
        SessionState.pendingPin = "";
        SessionState.pendingMac = "";
        SessionState.pendingTrack = "";
        SessionState.pendingCardSequence = "";
        SessionState.terminalId = "";
        // The coordinates become "0.0" rather than "" like the other text fields.
        SessionState.longitude = "0.0";
        SessionState.latitude = "0.0";
        SessionState.userName = "";
        SessionState.signed = false;
        SessionState.tradeCode = "";
        SessionState.tradeType = "";
        SessionState.tradeAmount = "";
        SessionState.tradeTime = "";
        SessionState.tradeDate = "";
        SessionState.tradeStatus = "";
        SessionState.tradeFee = "";
        SessionState.tradeCardNo = "";
        SessionState.tradeBatchNo = "";
        SessionState.tradeTraceNo = "";
        SessionState.tradeRefNo = "";
        SessionState.tradeAuthNo = "";
        SessionState.tradeTerminalNo = "";
        SessionState.tradeMerchantNo = "";
        SessionState.tradeMerchantName = "";
        SessionState.tradeIssuer = "";
        SessionState.tradeAcquirer = "";
        SessionState.tradeSignPath = "";
        SessionState.tradeRemark = "";
        SessionState.realName = "";
        SessionState.idCardNo = "";
        SessionState.idCardFrontPath = "";
        SessionState.idCardBackPath = "";
        SessionState.handheldPhotoPath = "";
        SessionState.bankCardPhotoPath = "";
        SessionState.licensePhotoPath = "";
        SessionState.deviceName = "";
        SessionState.deviceAddress = "";
        // The amount limits are restored to fixed defaults that pair with the messages below. For
        // example, swipeMaxAmount 30000.0 is the 3W in cardholderLimitMessage,
        // fastWithdrawMaxAmount 50000.0 is the 5W in withdrawLimitMessage, and merchantDailyAmount
        // 100000.0 is the 10W in merchantDailyMessage.
        SessionState.maxSingleAmount = 100.0;
        SessionState.authQuotaAmount = 20000.0;
        SessionState.fastWithdrawMaxAmount = 50000.0;
        SessionState.swipeMaxAmount = 30000.0;
        SessionState.transferMinAmount = 100.0;
        SessionState.repayMaxAmount = 30000.0;
        SessionState.repayMinAmount = 100.0;
        SessionState.swipeMinAmount = 10.0;
        SessionState.transferMaxAmount = 30000.0;
        SessionState.merchantDailyAmount = 100000.0;
        SessionState.quickWithdrawMinAmount = 100.0;
        SessionState.normalWithdrawMinAmount = 100.0;
        SessionState.creditFeeAmount = 2.0;
        // The messages state the limits as literal text and are not built from the numbers above,
        // so changing a limit needs the matching message changed by hand.
        SessionState.authLimitMessage = "认证金额100元";
        SessionState.authQuotaMessage = "认证额度基数20000累加";
        SessionState.withdrawLimitMessage = "提现金额：当日单笔最高5W,如若超过5W分两笔提现";
        SessionState.cardholderLimitMessage = "持卡人刷卡单笔最高3W元";
        SessionState.transferLimitMessage = "卡卡转账单笔最高3W";
        SessionState.transferMinMessage = "卡卡转账单笔最低100元";
        SessionState.repayLimitMessage = "信用卡还款单笔最高3W";
        SessionState.repayMinMessage = "信用卡还款单笔最低100元";
        SessionState.receiptMinMessage = "收款单笔最低10元";
        SessionState.merchantDailyMessage = "商户当日最高10W";
        SessionState.quickWithdrawMinMessage = "单笔最小快速提现金额";
        SessionState.normalWithdrawMinMessage = "单笔最小普通提现金额";
        SessionState.dailyReceivableBalance = "当日可收款余额";
        SessionState.creditFeeMessage = "信用卡手续费每笔2元";
        // Each list is first cleared, which also empties it for any other holder of the same
        // reference, and then set to null. Code that reads these lists after a reset must
        // therefore handle null.
        if (SessionState.transList != null) {
            SessionState.transList.clear();
            SessionState.transList = null;
        }
        if (SessionState.billList != null) {
            SessionState.billList.clear();
            SessionState.billList = null;
        }
        if (SessionState.queryList != null) {
            SessionState.queryList.clear();
            SessionState.queryList = null;
        }
        if (SessionState.historyList != null) {
            SessionState.historyList.clear();
            SessionState.historyList = null;
        }
        if (SessionState.bankList != null) {
            SessionState.bankList.clear();
            SessionState.bankList = null;
        }
        if (SessionState.shopList != null) {
            SessionState.shopList.clear();
            SessionState.shopList = null;
        }
        if (SessionState.menuList != null) {
            SessionState.menuList.clear();
            SessionState.menuList = null;
        }
        if (SessionState.resultList != null) {
            SessionState.resultList.clear();
            SessionState.resultList = null;
        }
        if (SessionState.detailList != null) {
            SessionState.detailList.clear();
            SessionState.detailList = null;
        }
    }

    /**
     * 获取刷卡设备名
     */
    public static String getMachineDisplayName(String posType){
        // The argument is compared against backend machine type strings, not the posType values
        // that applyMachineType stores. For example, "SKTPOS" gives "I21", but passing "Spos"
        // gives "".
        Logger2.log("UenUtils", "machinetype:" + posType);
        String machineName = "";
        // A null or empty input gives an empty name, the same result as an unrecognized type.
        if(posType == null || "".equals(posType)){
            machineName = "";
        }else if (posType.equals("SKTPOS") || posType.equals("ICSKTPOS")) {
            machineName = "I21";
        }else if (posType.equals("XPOS") || posType.equals("芯片XPOS")) {
            machineName = "Xpos";
        }else if (posType.equals("BBPOS-刷卡头")) {
            machineName = "Bay Mini";
        }else if (posType.equals("BBPOS-EMV")) {
            machineName = "BBPOS-EMV";
        }else if (posType.equals("Newpos")) {
            machineName = "Newpos";
        }else if (posType.equals("M188")) {
            machineName = "M188";
        }else if (posType.equals("QPOS3.0")) {
            machineName = "The Wing";
        }else if (posType.equals("V27")) {
            machineName = "V27";
        }else if(posType.equals("M368")){
            machineName = "M368";
        }else if(posType.equals("M380")){
            machineName = "M380";
        }
        // An unmatched type falls through all branches and returns "".
        return machineName;
    }

    /**
     * 卡类型代码转卡类型名称，空时按借记卡处理
     */
    public static String getCardTypeName(String cardType){
        String cardTypeName = "";
        // A missing code is treated as a debit card, giving the same name as code "0".
        if(cardType == null || "".equals(cardType)){
            cardTypeName = "借记卡";
        }else if("0".equals(cardType)){
            cardTypeName = "借记卡";
        }else if("1".equals(cardType)){
            cardTypeName = "信用卡";
        }
        // Codes other than "0" and "1", for example "2", return an empty name rather than a
        // default.
        return cardTypeName;
    }
}
