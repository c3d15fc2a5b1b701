/*
 * Parses a system-parameter XML string into one map per SYSPARAMETER element, then copies the
 * recognised parameters into limit amounts and messages on the shared SessionState. parseLoginInfo
 * does the pull parsing and hands its list to applyLimits. applyLimits walks the records in
 * document order, so when a parameter type appears twice the later record wins. Types not named in
 * the switch are ignored, and SessionState fields not matched by any record keep their earlier
 * values.
 */
package com.norvetro.wfb.util.xml;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;

public class LoginInfoXmlParser {

    /**
     * These are the child tags read inside each SYSPARAMETER and also the map keys. applyLimits
     * reads them by position: index 0 is the type that picks the target fields, index 1 is the
     * amount text and index 2 is the message, so reordering the array changes its meaning.
     */
    private String[] parameterTags = new String[] {"PARAMETERTYPE", "PARAMETERVALUE", "PARAMETEEXPLAIN"};

    /**
     * Encoding or parsing errors, including a null xmlStr, are caught and logged. applyLimits
     * still runs on whatever records were completed before the error, which may be none.
     */
    public void parseLoginInfo(String xmlStr) {
        List<Map<String, String>> infoList = new ArrayList<Map<String, String>>();
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    xmlStr.getBytes("UTF-8"));
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            Map<String, String> loginInfoDetail = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("SYSPARAMETER".equals(xmlPullParser.getName())) {
                            // Starts a new record. The null check below then skips child tags that
                            // appear outside any SYSPARAMETER.
                            loginInfoDetail = new LinkedHashMap<String, String>();
                        }
                        if (loginInfoDetail != null) {
                            // The current tag is compared with the three known names. They are
                            // distinct, so at most one matches. After nextText the parser sits on
                            // that child's END_TAG, whose name is the same, so later passes of the
                            // loop find nothing new.
                            for (int i = 0; i < parameterTags.length; i++) {
                                if (parameterTags[i].equals(xmlPullParser.getName())) {
                                    loginInfoDetail.put(parameterTags[i], xmlPullParser.nextText());
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("SYSPARAMETER".equals(xmlPullParser.getName())) {
                            // A record is kept once its closing tag is seen, even if some of the
                            // three children were missing; those keys are then simply absent from
                            // its map.
                            infoList.add(loginInfoDetail);
                            loginInfoDetail = null;
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            Logger2.error("ParseLoginInfoXml", e.getMessage() + "Exception");
        }
        Logger2.debug("ParseLoginInfoXml", "AppConfig.infoListMap = " + infoList.toString());
        // Applied after logging, so the raw records appear in the log even if applying them fails.
        applyLimits(infoList);
    }

    /**
     * For each recognised type, sets one amount field from StringUtil.parseAmount of the
     * PARAMETERVALUE text and one message field from the PARAMETEEXPLAIN text. A null or empty
     * list changes nothing and logs nothing.
     */
    public void applyLimits(List<Map<String, String>> list) {
        if (list != null && list.size() > 0) {
            // The map created here is only a placeholder. Each loop pass replaces it with the
            // record object itself, so records are read in place, not copied.
            Map<String, String> itemMap = new LinkedHashMap<String, String>();
            for (int i = 0, length = list.size(); i < length; i++) {
                itemMap = list.get(i);
                // Each record must carry a PARAMETERTYPE value, because a switch on a null String
                // throws NullPointerException and this method does not catch it. Example: a record
                // with PARAMETERTYPE=app_kkzz_singleMaxAmount, PARAMETERVALUE=v and
                // PARAMETEEXPLAIN=m sets transferMaxAmount from parseAmount(v) and
                // transferLimitMessage to m.
                switch (itemMap.get(parameterTags[0])) {
                    case "app_certification_amount":
                        SessionState.maxSingleAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.authLimitMessage = itemMap.get(parameterTags[2]);
                        break;
                    // Case labels are matched exactly as written, so the sender's type string must
                    // use this same spelling.
                    case "certifcation1":
                        SessionState.minSingleAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.superAuthMessage = itemMap.get(parameterTags[2]);
                        break;
                    // Each case writes exactly one amount field and one message field. Adding a
                    // parameter type means adding a case here and, if it should be logged, a term
                    // to the debug line below.
                    case "app_certification_limitAmount":
                        SessionState.authQuotaAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.authQuotaMessage = itemMap.get(parameterTags[2]);
                        break;
                    case "app_tx0_singleMaxAmount":
                        SessionState.fastWithdrawMaxAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.withdrawLimitMessage = itemMap.get(parameterTags[2]);
                        break;
                    case "withdraw_minAmount":
                        SessionState.quickWithdrawMinAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.quickWithdrawMinMessage = itemMap.get(parameterTags[2]);
                        break;
                    case "app_tx1_singleMinAmount":
                        SessionState.normalWithdrawMinAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.normalWithdrawMinMessage = itemMap.get(parameterTags[2]);
                        break;
                    case "app_cardholder_singleAmount":
                        SessionState.swipeMaxAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.cardholderLimitMessage = itemMap.get(parameterTags[2]);
                        break;
                    case "app_pay_singleMinAmount":
                        SessionState.swipeMinAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.receiptMinMessage = itemMap.get(parameterTags[2]);
                        break;
                    case "app_shop_dayMaxAmount":
                        SessionState.merchantDailyAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.merchantDailyMessage = itemMap.get(parameterTags[2]);
                        break;
                    case "app_kkzz_singleMaxAmount":
                        SessionState.transferMaxAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.transferLimitMessage = itemMap.get(parameterTags[2]);
                        break;
                    case "app_kkzz_singleMinAmount":
                        SessionState.transferMinAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.transferMinMessage = itemMap.get(parameterTags[2]);
                        break;
                    case "app_creditCard_singleMaxAmount":
                        SessionState.repayMaxAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.repayLimitMessage = itemMap.get(parameterTags[2]);
                        break;
                    case "app_creditCard_singleMinAmount":
                        SessionState.repayMinAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.repayMinMessage = itemMap.get(parameterTags[2]);
                        break;
                    // The fee amount is parsed the same way as the limits, through
                    // StringUtil.parseAmount.
                    case "app_creditCard_singlePoundage":
                        SessionState.creditFeeAmount = StringUtil.parseAmount(itemMap.get(parameterTags[1]));
                        SessionState.creditFeeMessage = itemMap.get(parameterTags[2]);
                        break;
                    // An unknown type leaves every SessionState field untouched.
                    default:
                        break;
                }
            }
            // The debug line prints every limit field, including ones this call did not set, which
            // still hold their values from before.
            Logger2.debug("ParseLoginInfoXml", "limit_amount_AuthCash = " + SessionState.maxSingleAmount
                    + " limit_msg_AuthCash = " + SessionState.authLimitMessage
                    + " limit_amount_AuthQuota = " + SessionState.authQuotaAmount
                    + " limit_msg_AuthQuota = " + SessionState.authQuotaMessage
                    + " limit_amount_TakeCash_fast_Bill = "
                    + SessionState.fastWithdrawMaxAmount
                    + " limit_msg_TakeCash_fast_Bill = "
                    + SessionState.withdrawLimitMessage
                    + " limit_amount_TakeCash_fast_lower = "
                    + SessionState.quickWithdrawMinAmount
                    + " limit_msg_TakeCash_fast_lower = "
                    + SessionState.quickWithdrawMinMessage
                    + " limit_amount_TakeCash_normal_lower = "
                    + SessionState.normalWithdrawMinAmount
                    + " limit_msg_TakeCash_normal_lower = "
                    + SessionState.normalWithdrawMinMessage
                    + " limit_amount_Swipe_Bill = "
                    + SessionState.swipeMaxAmount
                    + " limit_msg_Swipe_Bill = "
                    + SessionState.cardholderLimitMessage
                    + " limit_amount_Swipe_lowest_Bill = "
                    + SessionState.swipeMinAmount
                    + " limit_msg_Swipe_lowest_Bill = "
                    + SessionState.receiptMinMessage
                    + " limit_amount_Swipe_Day = "
                    + SessionState.merchantDailyAmount
                    + " limit_msg_Swipe_Day = "
                    + SessionState.merchantDailyMessage
                    + " limit_amount_Transfer_Bill = "
                    + SessionState.transferMaxAmount
                    + " limit_msg_Transfer_Bill = "
                    + SessionState.transferLimitMessage
                    + " limit_amount_Transfer_lower_Bill = "
                    + SessionState.transferMinAmount
                    + " limit_msg_Transfer_lower_Bill = "
                    + SessionState.transferMinMessage
                    + " limit_amount_Repay_Bill = "
                    + SessionState.repayMaxAmount
                    + " limit_msg_Repay_Bill = "
                    + SessionState.repayLimitMessage
                    + " limit_amount_Repay_lower_Bill = "
                    + SessionState.repayMinAmount
                    + " limit_msg_Repay_lower_Bill = "
                    + SessionState.repayMinMessage
                    + " limit_amount_repay_per_fee = "
                    + SessionState.creditFeeAmount
                    + " limit_msg_repay_per_fee = "
                    + SessionState.creditFeeMessage);
        }
    }
}
