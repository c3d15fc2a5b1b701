package com.norvetro.wfb.net;

import com.android.volley.Response;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ErrorMessages;
import com.norvetro.wfb.util.crypto.CryptoUtil;
import com.norvetro.wfb.util.hash.CryptoUtil2;
import com.norvetro.wfb.util.xml.SaxXmlParser;
import com.norvetro.wfb.util.xml.XmlRecordParser;

import java.util.Map;

import de.greenrobot.event.EventBus;

class XmlResponseListener implements Response.Listener<String> {
	final VolleyRequestTask request;

	XmlResponseListener(VolleyRequestTask task) {
		this.request = task;
	}

	@Override
	public void onResponse(String response) {
		if ((response == null) || ("".equals(response))) {
			Logger2.error("VolleyUtil", "服务器无响应--onResponse failed");
			EventBus.getDefault().post(new TransResponse("网络异常，请稍后再试", this.request.action, false));
			this.request.reset();
			return;
		}

		String resultXml = CryptoUtil.decrypt(response, CryptoUtil2.md5("zaldalia"));
		Logger2.info("VolleyUtil", "result_xml length = " + (resultXml == null ? 0 : resultXml.length()));

		Map<String, String> resultMap = SaxXmlParser.parseToMap(resultXml);
		if (resultMap == null) {
			Logger2.error("VolleyUtil", "报文解析异常");
			EventBus.getDefault().post(new TransResponse("报文解析异常", request.action, false));
			this.request.reset();
			return;
		}

		String code = resultMap.get("RSPCOD");
		Logger2.info("VolleyUtil", "result_map keys = " + resultMap.keySet() + " code = " + code);
		if ("00".equals(code)) {
			String msg = "";
			if (this.request.mode == 3) {
				msg = this.request.handleBizResult(resultMap, resultXml);
				EventBus.getDefault().post(new TransResponse(msg, this.request.action, true));
				this.request.reset();
				return;
			}
			if (this.request.mode == 2) {
				this.request.applyBillTotal(resultMap);
				this.request.resultList = XmlRecordParser.parseRecords(resultXml, this.request.keys);
				Logger2.info( "VolleyUtil", "resultListMap size = " + this.request.resultList.size());
				EventBus.getDefault().post(new TransResponse(msg, this.request.action, true, this.request.resultList, this.request.pageNo));
				this.request.reset();
				return;
			}
			this.request.resultMap = resultMap;
			EventBus.getDefault().post(new TransResponse(msg, this.request.action, true, this.request.resultMap));
			this.request.reset();
			return;
		}

		String errmsg = null;
		if (resultMap.containsKey("RSPMSG")) {
			errmsg = resultMap.get("RSPMSG");
		}
		String msg = ErrorMessages.resolveErrorMessage(code, errmsg);
		EventBus.getDefault().post(new TransResponse(msg, this.request.action, false, this.request.resultMap));
		this.request.reset();
	}
}
