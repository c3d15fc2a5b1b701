package com.norvetro.wfb.util.xml;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

/** The reply reading that every server job rests on (net/XmlResponseListener), on the JDK's SAX parser. */
public class SaxXmlParserTest {

    @Test
    public void readsEachTagsWholeTextUnderItsName() {
        String photo = "ABCD".repeat(5000);
        Map<String, String> reply = SaxXmlParser.parseToMap("<?xml version=\"1.0\" encoding=\"UTF-8\"?><EPOSPROTOCOL>"
                + "<RSPCOD>00</RSPCOD><RSPMSG>A&amp;B</RSPMSG><PICURL>" + photo + "</PICURL></EPOSPROTOCOL>");
        assertEquals("00", reply.get("RSPCOD"));
        assertEquals("A&B", reply.get("RSPMSG"));
        assertEquals(photo, reply.get("PICURL"));
    }
}
