/*
 * Reads a merchant-profile XML string and writes each known tag's text into shared stores as soon
 * as the tag is met, wherever it sits in the document. Shop tags go to SessionState fields and
 * AppSettings setters, and account tags go to SessionInfo setters. CERTIFICDETAL elements become
 * maps of their CERTIFICTYPE and CERTIFICSTATUS texts. That list becomes SessionState.historyList
 * and is passed to PosTypeUtils.getCertificStatus to set SessionState.realNameStatus. Because
 * values are stored at once, a parse failure keeps every value written before it.
 */
package com.norvetro.wfb.util.xml;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import com.norvetro.wfb.data.model.AppSettings;
import com.norvetro.wfb.data.model.SessionInfo;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.PosTypeUtils;
import com.norvetro.wfb.util.common.Logger2;

public class VendorInfoXmlParser {

    /**
     * Each tag is matched by its index in the if chain below, and the index decides which store
     * receives the text, so reordering this array reroutes the values.
     */
    private String[] shopTags = new String[] {"SHOPID", "SHOPNO", "SHOPNAME", "USERNAME",
            "CERTNO", "SHOPMARK", "EMAIL", "PHONENO"};

    /**
     * Used by position in the same way as shopTags; each index feeds one SessionInfo setter.
     */
    private String[] accountTags = new String[] {"ACCOUNTTYPE", "ACCOUNTNAME", "BANKNAME", "CARDNO",
            "CARDTYPE", "BANKNO", "BANKADDRESS", "BANKBRANCH"};

    /**
     * These are the child tags kept in each CERTIFICDETAL record map.
     */
    private String[] certificTags = new String[] {"CERTIFICTYPE", "CERTIFICSTATUS",};

    public void parseVendorInfo(String xmlStr) {
        List<Map<String, String>> certificList = new ArrayList<Map<String, String>>();
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    xmlStr.getBytes("UTF-8"));
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            Map<String, String> certificDetail = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // Which store and setter each shop tag feeds is fixed by these branches
                        // alone. SHOPID, SHOPNO and SHOPNAME are also kept on SessionState.
                        if (shopTags[0].equals(xmlPullParser.getName())) {
                            // After nextText the parser sits on this tag's END_TAG with the same
                            // name. The account and certification checks below therefore compare
                            // the same name and find no match.
                            SessionState.shopId = xmlPullParser.nextText();
                            AppSettings.setDeviceId(SessionState.shopId);
                            Logger2.debug("ParseVendorInfoXml", "AppConfig.shopId = "
                                            + SessionState.shopId);
                        } else if (shopTags[1].equals(xmlPullParser.getName())) {
                            SessionState.shopNo = xmlPullParser.nextText();
                            AppSettings.setChannelCode(SessionState.shopNo);
                        } else if (shopTags[2].equals(xmlPullParser.getName())) {
                            SessionState.shopName = xmlPullParser.nextText();
                            AppSettings.setVersionName(SessionState.shopName);
                        } else if (shopTags[3].equals(xmlPullParser.getName())) {
                            String userName = xmlPullParser.nextText();
                            AppSettings.setUserId(userName);
                        } else if (shopTags[4].equals(xmlPullParser.getName())) {
                            String certNo = xmlPullParser.nextText();
                            AppSettings.setSessionKey(certNo);
                        } else if (shopTags[5].equals(xmlPullParser.getName())) {
                            AppSettings.setRegion(xmlPullParser.nextText());
                        } else if (shopTags[6].equals(xmlPullParser.getName())) {
                            String email = xmlPullParser.nextText();
                            AppSettings.setTimezone(email);
                        } else if (shopTags[7].equals(xmlPullParser.getName())) {
                            String phoneNo = xmlPullParser.nextText();
                            AppSettings.setLocale(phoneNo);
                        }
                        // This is a separate if chain, so every tag is also checked against the
                        // account names. Since the names differ from the shop tags, at most one
                        // chain acts on a given tag.
                        if (accountTags[0].equals(xmlPullParser.getName())) {
                            SessionInfo.setToken(xmlPullParser.nextText());
                        } else if (accountTags[1].equals(xmlPullParser.getName())) {
                            SessionInfo.setUserName(xmlPullParser.nextText());
                        } else if (accountTags[2].equals(xmlPullParser.getName())) {
                            SessionInfo.setPhone(xmlPullParser.nextText());
                        } else if (accountTags[3].equals(xmlPullParser.getName())) {
                            SessionInfo.setAvatarUrl(xmlPullParser.nextText());
                        } else if (accountTags[4].equals(xmlPullParser.getName())) {
                            SessionInfo.setNickname(xmlPullParser.nextText());
                        } else if (accountTags[5].equals(xmlPullParser.getName())) {
                            SessionInfo.setCity(xmlPullParser.nextText());
                        } else if (accountTags[6].equals(xmlPullParser.getName())) {
                            SessionInfo.setEmail(xmlPullParser.nextText());
                        } else if (accountTags[7].equals(xmlPullParser.getName())) {
                            SessionInfo.setAddress(xmlPullParser.nextText());
                        }
                        if ("CERTIFICDETAL".equals(xmlPullParser.getName())) {
                            // Starts a new certification record; its keys keep the order in which
                            // the children appear.
                            certificDetail = new LinkedHashMap<String, String>();
                        }
                        if (certificList != null) {
                            for (int i = 0; i < certificTags.length; i++) {
                                if (certificTags[i].equals(xmlPullParser.getName())) {
                                    // A repeated certification tag inside one record overwrites
                                    // its earlier value.
                                    certificDetail.put(certificTags[i], xmlPullParser.nextText());
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("CERTIFICDETAL".equals(xmlPullParser.getName())) {
                            // The record is appended and the holder cleared, so each CERTIFICDETAL
                            // yields its own map.
                            certificList.add(certificDetail);
                            certificDetail = null;
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            Logger2.error("ParseVendorInfoXml", "Exception = " + e.getMessage());
        }
        // This runs after the try, so on failure the list holds only the records closed before the
        // error.
        SessionState.historyList = certificList;
        // The status is computed from the list just stored, so it always reflects this call's
        // records.
        SessionState.realNameStatus = PosTypeUtils.getCertificStatus(SessionState.historyList);
        Logger2.debug("ParseVendorInfoXml", "AppConfig.certificList"
                + SessionState.historyList);
    }
}
