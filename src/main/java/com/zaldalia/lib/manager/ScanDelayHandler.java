/*
 * Ends a timed scan. A message with what 1 stops discovery if the adapter is still discovering,
 * and any other message is ignored.
 */
package com.zaldalia.lib.manager;

import android.os.Handler;
import android.os.Message;

import com.zaldalia.p27.un.lib.util.CodecUtil;

class ScanDelayHandler extends Handler {
	
	/** 蓝牙连接工具类 */
	final BlueManager manager;
	
	/**
	 * 构造函数
	 * @param manager 蓝牙通信对象
	 */
	ScanDelayHandler(BlueManager manager) {
		// The handler is built without a Looper argument, so it runs on the looper of the thread
		// that creates it.
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 延时消息到达时，仍在扫描则停止扫描
			CodecUtil.logDebug("BlueManager", "receive delay msg");
			if (manager.adapter.isDiscovering()) {
				manager.stopDiscovery();
			}
			break;
		default:
			break;
		}
	}
}
