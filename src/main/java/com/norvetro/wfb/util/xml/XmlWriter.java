/*
 * Serializes a map into a flat XML message with one EPOSPROTOCOL root. Each map entry becomes a
 * child element, in the map's iteration order, named by the key and holding the value as text.
 * Entries with a null key or value are skipped, and null is returned if anything fails, including
 * a null map.
 */
package com.norvetro.wfb.util.xml;

import java.io.StringWriter;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import com.norvetro.wfb.util.common.Logger2;

public class XmlWriter {

	/**
	 * xml格式
	 * 
	 * @param map
	 * @return string
	 */
	public static String toXml(Map<String, String> map) {
		String returnXML = null;
		XmlPullParserFactory xmlFactory;
		try {
			xmlFactory = XmlPullParserFactory.newInstance();
			XmlSerializer serializer = xmlFactory.newSerializer();
			StringWriter stringWriter = new StringWriter();
			serializer.setOutput(stringWriter);

			// 开始xml document
			serializer.startDocument("UTF-8", null);

			// 标签名
			serializer.startTag("", "EPOSPROTOCOL");

			// A null map throws here inside the try, so the method returns null.
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (entry == null || entry.getValue() == null || entry.getKey() == null)
					continue;
				serializer.startTag("", entry.getKey());
				// 标签值
				serializer.text(entry.getValue());
				serializer.endTag("", entry.getKey());
			}

			// 结束标签
			serializer.endTag("", "EPOSPROTOCOL");
			// 结束
			serializer.endDocument();

			returnXML = stringWriter.toString();
			// 声明中的单引号改为双引号
			returnXML = returnXML.replace("encoding='UTF-8' ?", "encoding=\"UTF-8\"?").replace("version='1.0'", "version=\"1.0\"");

		} catch (Exception e) {
			Logger2.error("createXML", "Exception = " + e.getMessage());
		}
		return returnXML;
	}
}
