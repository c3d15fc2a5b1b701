/*
 * Touches no shared state: the records are only returned, and any exception turns the whole result
 * into null instead of a partial list. The same tags array is checked for both record element
 * names.
 */
package com.norvetro.wfb.util.xml;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import com.norvetro.wfb.util.common.Logger2;

/**
 * xml一条记录的解析器
 * 
 */
public class XmlRecordParser {
	/**
	 * 处理一段多条记录的xml字符串<br>
	 * 每个TRANDETAIL或ORGPOSTERIMAGE节点解析为一个map，只保存tags中列出的标签<br>
	 * 
	 * @param xmlStr
	 * @param tags
	 *            要读取的标签名
	 * @return 记录列表；参数为null或解析异常时返回null
	 */
	public static List<Map<String, String>> parseRecords(String xmlStr, String[] tags) {
		if (xmlStr == null || tags == null)
			return null;

		List<Map<String, String>> returnList = new ArrayList<Map<String, String>>();
		try {
			ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlStr.getBytes("UTF-8"));
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(inputStream, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			Map<String, String> detailMap = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String name = xmlPullParser.getName();
					// 为每条记录生成一个map
					if ("TRANDETAIL".equals(name)) {
						detailMap = new LinkedHashMap<String, String>();
					}
					else if ("ORGPOSTERIMAGE".equals(name)) {
						detailMap = new LinkedHashMap<String, String>();
					}

					// The detailMap null test skips wanted tags that appear outside a record. For
					// example, with tags {"TXNAMT"} and <TRANDETAIL><TXNAMT> 12
					// </TXNAMT></TRANDETAIL>, the map first gets TXNAMT=" 12 ", which the end-tag
					// pass trims to "12".
					for (int i = 0; detailMap != null && i < tags.length; i++) {
						if (tags[i].equals(name)) {// 找到节点后，出现一个节点，detailMap即添加一个该节点值
							String value = xmlPullParser.nextText();
							detailMap.put(tags[i], value);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// Both record names share one holder map and one closing step, so each closing
					// tag completes whichever record is currently open.
					if ("TRANDETAIL".equals(xmlPullParser.getName())
							|| "ORGPOSTERIMAGE".equals(xmlPullParser.getName())) {
						// 遍历map，null值置为空串，非空值trim
						for (Map.Entry<String, String> entry : detailMap.entrySet()) {
							String key = entry.getKey();
							String value = entry.getValue() == null ? "" : entry.getValue();
							// trim
							value = "".equals(value) ? value : value.trim();
							// Only existing keys are overwritten, which is not a structural
							// change, so the iteration is not disturbed.
							detailMap.put(key, value);
						}
						returnList.add(detailMap);
						detailMap = null;
					}
					break;
				default:
					break;
				}
				eventType = xmlPullParser.next();
			}

		} catch (Exception e) {
			// Records already read are dropped, so callers see either the full list or null.
			returnList = null;
			Logger2.error("PullParser", e.getMessage() + "");
		}

		return returnList;
	}

}
