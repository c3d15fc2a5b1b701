/*
 * A SAX content handler that flattens a document into one ordered map from element qName to text.
 * When names repeat, only the last element's text is kept. getValues trims the stored texts in
 * place and returns the handler's own map.
 */
package com.norvetro.wfb.util.xml;

import java.util.LinkedHashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxMapHandler extends DefaultHandler {
	/** 获取到的节点标签-值 */
	private Map<String, String> values = new LinkedHashMap<String, String>();
	/** 游标位置标签值 */
	private String currentText;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// The text is reset at each start tag, so a parent's text before its first child is lost.
		// For <A>x<B>y</B>z</A> the map ends up with B=y and A=z.
		currentText = "";
	}

	/**
	 * 读取xml文档的标签内容
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// A parser may hand one element's text over in several pieces (it does at each entity).
		currentText += new String(ch, start, length);
		currentText = currentText == null ? "" : currentText;
	}

	/**
	 * 结束xml文档元素
	 */
	@Override
	public void endElement(String uri, String localName, String qName) {
		// The first occurrence of a name fixes its position in the LinkedHashMap; later
		// occurrences only overwrite its value.
		values.put(qName, currentText);
		currentText = "";
	}

	@Override
	public void endDocument() {
	}

	/**
	 * 开始读取xml文档
	 */
	@Override
	public void startDocument() {
	}

	/** 获取 */
	public Map<String, String> getValues() {

		// 遍历
		for (Map.Entry<String, String> entry : values.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue() == null ? "" : entry.getValue();
			// trim
			value = "".equals(value) ? value : value.trim();
			// Replacing the value of an existing key is not a structural change, so this put does
			// not break the entrySet iteration.
			values.put(key, value);
		}

		return values;
	}

}
