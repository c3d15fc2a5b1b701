package com.norvetro.wfb.net;

import com.norvetro.wfb.util.common.Logger2;

public class HttpUrls {
	public static String buildTranmUrl(String action) {
		String url = "http://203.0.113.20:8092/Vpm/" + action + ".tranm";
		return url;
	}

	public static String buildAppPortUrl(String action, String channel) {
		if ("rms".equals(channel)) {
		}
		String url = "https://api.example/" + channel + "/appPort/" + action;
		return url;
	}

	public static String buildAdIconUrl(String action) {
		String url = "https://api.example/image/" + action;

		Logger2.info("HttpUtil", "UenHttpADIcons = " + url);
		return url;
	}

	public static String buildIconUrl(String action) {
		String url = "https://api.example/ams/" + action;

		Logger2.info("HttpUtil", "UenHttpIcons = " + url);
		return url;
	}
}
