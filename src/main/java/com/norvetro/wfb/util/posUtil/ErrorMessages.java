package com.norvetro.wfb.util.posUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of the Xpos reader's result codes (POSManage), 10100 to 10114.
 */
public class ErrorMessages {
	public static Map<Integer, String> messages = new HashMap<Integer, String>();

	public static void init() {
		messages.put(10100, "设备忙");
		messages.put(10101, "设备无响应");
		for (int code = 10102; code <= 10110; code++) {
			messages.put(code, "设备返回错误");
		}
		messages.put(10111, "操作异常");
		messages.put(10112, "设备返回错误");
		messages.put(10114, "参数错误");
	}
}
