/*
 * Builds the common request envelope as one flat JSON object with twelve fields written in a fixed
 * order, from tranCode through param to sign. It returns the JSONStringer for the caller to read
 * with toString.
 */
package com.norvetro.wfb.util.json;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONStringer;

/** 通用消息报文构造类
 */
public class JsonMessageBuilder {
	
    public static JSONStringer buildRequestJson(
    		String tranCode,
    		String phoneNo, 
    		String version, 
    		String clientVersion, 
    		String clientType, 
    		String oem, 
    		String logNo,
    		String transDate,
    		String transTime,
    		String token,
    		String param, 
    		String sign) {
        JSONStringer js = new JSONStringer();
        
        try {
        	// object must open before the first key and endObject must close after the last value;
        	// JSONStringer throws JSONException if the calls come out of order.
        	js.object();

            js.key("tranCode");
            js.value(tranCode);
            js.key("phoneNo");
            js.value(phoneNo);
            js.key("version");
            js.value(version);
            js.key("clientVersion");
            js.value(clientVersion);
            js.key("clientType");
            js.value(clientType);
            js.key("oem");
            js.value(oem);
            js.key("logNo");
            js.value(logNo);
            js.key("transDate");
            js.value(transDate);
            js.key("transTime");
            js.value(transTime);
            js.key("token");
            js.value(token);
            js.key("param");
            js.value(param);
            js.key("sign");
            js.value(sign);

            js.endObject();
            
            // Logs the transaction code and log number only.
            Log.i("VASUtils", "getJsonObject tranCode = " + tranCode + ", logNo = " + logNo);
        } catch (JSONException e) {
            // After an exception the stringer is still returned, holding whatever was written
            // before the failure.
            e.printStackTrace();
            Log.i("VASUtils", "" + e.getMessage());
        }
        
        return js;
    }

}
