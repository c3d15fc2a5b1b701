/*
 * Reads a transaction-list XML string with the Android pull parser and turns each TRANDETAIL
 * element into an ordered map of up to ten known child tags. It then stores the list in the shared
 * SessionState.shopList. Child text is read with nextText, so each listed child must hold plain
 * text only. A record joins the list only when its TRANDETAIL end tag is reached. On a parse
 * exception the error is logged, and the records completed before it are still published.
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

public class DaybookXmlParser {
    /**
     * Exceptions from encoding or parsing are caught and logged rather than rethrown. This
     * includes the one raised for a null xmlStr, which leaves an empty list.
     */
    public void parseDaybook(String xmlStr) {
        List<Map<String, String>> daybookList = new ArrayList<Map<String, String>>();
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    xmlStr.getBytes("UTF-8"));
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // The stream holds UTF-8 bytes from getBytes above, so the parser is told the same
            // encoding.
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            // Holds the record being filled; it is null before the first TRANDETAIL and again
            // after each one closes.
            Map<String, String> daybookDetail = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("TRANDETAIL".equals(xmlPullParser.getName())) {
                            // A LinkedHashMap keeps the keys in the order the child tags appear in
                            // the record.
                            daybookDetail = new LinkedHashMap<String, String>();
                        }
                        if (daybookList != null) {
                            if ("TXNAMT".equals(xmlPullParser.getName())) {
                                // nextText returns the element's text and leaves the parser on
                                // that child's END_TAG, so the next() call below steps past it. A
                                // tag repeated inside one record overwrites its earlier value.
                                daybookDetail.put("TXNAMT", xmlPullParser.nextText());
                            } else if ("SYSDAT".equals(xmlPullParser.getName())) {
                                daybookDetail.put("SYSDAT", xmlPullParser.nextText());
                            } else if ("MERNAM".equals(xmlPullParser.getName())) {
                                daybookDetail.put("MERNAM", xmlPullParser.nextText());
                            } else if ("LOGDAT".equals(xmlPullParser.getName())) {
                                daybookDetail.put("LOGDAT", xmlPullParser.nextText());
                            } else if ("LOGNO".equals(xmlPullParser.getName())) {
                                daybookDetail.put("LOGNO", xmlPullParser.nextText());
                            } else if ("TRADETYPE".equals(xmlPullParser.getName())) {
                                daybookDetail.put("TRADETYPE", xmlPullParser.nextText());
                            } else if ("CRDNO".equals(xmlPullParser.getName())) {
                                daybookDetail.put("CRDNO", xmlPullParser.nextText());
                            } else if ("TXNCD".equals(xmlPullParser.getName())) {
                                daybookDetail.put("TXNCD", xmlPullParser.nextText());
                            } else if ("TXNSTS".equals(xmlPullParser.getName())) {
                                daybookDetail.put("TXNSTS", xmlPullParser.nextText());
                            } else if ("GETFLAG".equals(xmlPullParser.getName())) {
                                daybookDetail.put("GETFLAG", xmlPullParser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("TRANDETAIL".equals(xmlPullParser.getName())) {
                            // The finished record is appended and the holder is cleared, so the
                            // next TRANDETAIL starts a separate map.
                            daybookList.add(daybookDetail);
                            daybookDetail = null;
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            Logger2.error("ParseDaybookXml", "Exception = " + e.getMessage());
        }
        // This assignment sits after the try, so the shared list is replaced even when parsing
        // stopped partway.
        SessionState.shopList = daybookList;
    }
}
