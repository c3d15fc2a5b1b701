/*
 * Returns null instead of throwing when parsing fails, including for a null xmlStr, so callers
 * must check the result. The map it returns is the handler's own map, already trimmed by
 * getValues.
 */
package com.norvetro.wfb.util.xml;

import java.io.StringReader;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import com.norvetro.wfb.util.common.Logger2;

/**
 * 报文解析器：用SAX把报文中各标签的值保存到一个map里
 * 
 */
public class SaxXmlParser {
	/**
	 * A new factory, reader and handler are built on every call, so no parse state is shared
	 * between calls.
	 */
	public static Map<String, String> parseToMap(String xmlStr) {

		Map<String, String> map = null;

		try {
			// 获取一个工厂
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// 创建saxParser
			SAXParser saxParser = factory.newSAXParser();
			// 获取reader
			XMLReader reader = saxParser.getXMLReader();
			// 实例化handler
			SaxMapHandler handler = new SaxMapHandler();
			reader.setContentHandler(handler);
			// 解析报文
			reader.parse(new InputSource(new StringReader(xmlStr)));
			// getValues runs only when parse finished without an exception; otherwise map stays
			// null.
			map = handler.getValues();

		} catch (Exception e) {
			Logger2.error("SaxParser", e.getMessage() + "报文解析异常");
		}

		return map;
	}

}
