package com.norvetro.wfb.net;

import com.norvetro.wfb.util.common.Logger2;

public class HttpUrls {
	/**
	 * Every server URL passes here. The system property wfb.server, a base such as
	 * http://127.0.0.1:8092, replaces the URL's scheme, host and port and keeps its path; unset,
	 * the URL stays as given.
	 */
	public static String onServer(String url) {
		String base = System.getProperty("wfb.server");
		return base == null || base.isEmpty() ? url : base + url.replaceFirst("^[a-z]+://[^/]*", "");
	}

	public static String buildTranmUrl(String action) {
		String url = onServer("http://203.0.113.20:8092/Vpm/" + action + ".tranm");
		return url;
	}

	public static String buildAppPortUrl(String action, String channel) {
		if ("rms".equals(channel)) {
		}
		String url = onServer("https://api.example/" + channel + "/appPort/" + action);
		return url;
	}

	public static String buildAdIconUrl(String action) {
		String url = onServer("https://api.example/image/" + action);

		Logger2.info("HttpUtil", "UenHttpADIcons = " + url);
		return url;
	}

	public static String buildIconUrl(String action) {
		String url = onServer("https://api.example/ams/" + action);

		Logger2.info("HttpUtil", "UenHttpIcons = " + url);
		return url;
	}
}
