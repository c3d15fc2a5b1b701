/*
 * Obtains the connected reader's terminal id (its KSN) and reports the outcome to the handler. The
 * blueDevice flag and the posType string pick one path per reader type. Each path sets or clears
 * the shared SessionState.terminalId, asks the device for its id, then polls that field for up to
 * five seconds while other code fills it in. The XPOS path instead reads the id directly from its
 * call. Several paths send no message when their reader object is null.
 */
package com.norvetro.wfb.pos.thread;

import android.app.Activity;
import android.os.Handler;

import cn.common.codec.hex.HexUtil;

import com.norvetro.wfb.app.posoperate.GetDeviceIdActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;

/**
 * 获取设备号线程
 */
public class DeviceIdThread extends Thread {

	private Handler handler = null;


	private Activity activity = null;  

	public DeviceIdThread(Activity activity, Handler handler) { 

		this.handler = handler;

		this.activity = activity;
	}

	/**
	 * 等待插入后或是获取到设备号
	 * @param time 超时时间（毫秒）
	 */
	public void waitForDeviceId(int time){
		// Polls every 100 ms and counts only sleep time, so 5000 gives at most 50 checks. It
		// returns as soon as terminalId is non-null and non-empty. It gives no sign of whether it
		// timed out, so callers re-check the field afterwards.
		int timeout =0;
		// 超时后结束循环
		while(SessionState.terminalId == null||("").equals(SessionState.terminalId)){
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			timeout += 100;
			Logger2.debug("GetDeviceIdThread", "  timeout = "+timeout);
			if(timeout >= time){
				break;
			}
		}
	}
	/**
	 * Returns true only when every character is '0'. An empty string also returns true because the
	 * loop never runs, and a null string throws.
	 */
	public boolean isAllZero(String str){
		boolean result = false;
		for(int i=0;i<str.length();i++){
			if(str.charAt(i)!= '0'){
				return result;
			}
		}
		return !result;
	}
	/**
	 * Dispatches on the reader type held in posType. Message code 51 means success, 9 means no
	 * usable terminal id, and 1 means the device is absent.
	 */
	@Override
	public void run() {
		
		//普通模式
		if(!SessionState.blueDevice){
			
			if (SessionState.posType.equals("Spos")) {
				//设备在位
				if(SessionState.cswiper.isDevicePresent()){
					
					// getKSN's return value becomes the id directly. The wait that follows matters
					// only if that value is null or empty and something else fills the field
					// within five seconds.
					SessionState.terminalId = SessionState.cswiper.getKSN();
					this.waitForDeviceId(5000);
					if(SessionState.terminalId == null || SessionState.terminalId.equals("")){
						handler.sendMessage(handler.obtainMessage(9, "未能获取到终端号"));
					} else {
						if(isAllZero(SessionState.terminalId)){
							handler.sendMessage(handler.obtainMessage(9, "未能获取到终端号"));
						}else {
							//成功
							handler.sendMessage(handler.obtainMessage(51, "getDeviceId"));
						}
				    }
				}else {
					handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPresent"));
				}	
			}
			else if (SessionState.posType.equals("Bpos")) { // bPOS

				if(SessionState.cswiperController != null){
					if(SessionState.cswiperController.isDevicePresent()){						
						// Clearing the field first makes the wait below run until something sets
						// it again, instead of returning at once on an id left from before. If the
						// id is still empty afterwards, isAllZero counts that as failure.
						SessionState.terminalId = "";
						SessionState.cswiperController.getCSwiperKsn();
						this.waitForDeviceId(5000);
						
						if(SessionState.terminalId == null || isAllZero(SessionState.terminalId)){
							handler.sendMessage(handler.obtainMessage(9, "未能获取到终端号"));
						} else {
							//成功
							handler.sendMessage(handler.obtainMessage(51, "getDeviceId"));
						}
					}
					else{
						handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPresent"));
					}
				} 
				
			}//Bpos
			else if (SessionState.posType.equals("Xpos")) { // XPOS
				if(SessionState.posManage != null){
					if(SessionState.posManage.isPluged()){
						int[] dataLen ={0,0};
						String[] name ={null};
						// An eight-byte buffer the device leaves untouched gives an all-zero id,
						// which isAllZero rejects. Success is judged from the id alone, and ret is
						// only logged.
						byte[] ksn ={0,0,0,0,0,0,0,0};
						byte[] devInfo ={0,0,0,0,0,0,0,0,0};
						
						int ret = SessionState.posManage.getDeviceInfo(dataLen, name, ksn, devInfo);
						Logger2.debug("GetDeviceIdThread", "xpos getDeviceInfo ret "+ret);
						SessionState.terminalId = HexUtil.toHex(ksn);
						Logger2.debug("GetDeviceIdThread", "xpos AppConfig.devId "+SessionState.terminalId);
						if(SessionState.terminalId == null || SessionState.terminalId.equals("")){
							handler.sendMessage(handler.obtainMessage(9, "未能获取到终端号"));
						} else {
							if(isAllZero(SessionState.terminalId)){
								Logger2.debug("GetDeviceIdThread", "isAllZero "+isAllZero(SessionState.terminalId));
								handler.sendMessage(handler.obtainMessage(9, "未能获取到终端号"));
							}else {
								//成功
								handler.sendMessage(handler.obtainMessage(51, "getDeviceId"));
							}
						}
					} else {
						handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPresent"));
					}
				}
			}//Xpos
			else if (SessionState.posType.equals("BBposEmv")) {// BBposEmv
				if(SessionState.bbposReader != null){
					if(SessionState.bbposReader.isDeviceConnected()){						
						Logger2.debug("GetDeviceIdThread", "bbemvpos getKsn");
						// the wait is for this reader's KSN, not one read before (the binding's)
						SessionState.terminalId = "";
						SessionState.bbposReader.stopSwipe();
						this.waitForDeviceId(5000);
						// No null check comes before isAllZero here, so terminalId must be
						// non-null when the wait ends. An id still empty after the timeout counts
						// as all zero and is reported as failure.
						if(isAllZero(SessionState.terminalId)){
							handler.sendMessage(handler.obtainMessage(9, "未能获取到终端号"));
						} else {
							//成功
							handler.sendMessage(handler.obtainMessage(51, "getDeviceId"));
						}
					}else{
						handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPresent"));
					}
				}
			}//bbposEmv
			else if (SessionState.posType.equals("NposEmv")) { // NposEmv
				if(SessionState.cardReader != null){
					// Presence for this reader comes from the activity's static detecting flag,
					// not from a call on cardReader.
					if(GetDeviceIdActivity.detecting){
						Logger2.debug("GetDeviceIdThread", "NposEmv getKsn");
						// this reader tells its KSN only with a card read: NPosEmvListener.onResult
						// takes it while the terminal id is empty
						SessionState.terminalId = "";
						SessionState.cardReader.send(2, SessionState.amount);
						this.waitForDeviceId(5000);
						
						if(isAllZero(SessionState.terminalId)){
							handler.sendMessage(handler.obtainMessage(9, "未能获取到终端号"));
						} else {
							//成功
							handler.sendMessage(handler.obtainMessage(51, "getDeviceId"));
						}
					}else{
						handler.sendMessage(handler.obtainMessage(1, "OnDeviceUnPresent"));
					}
				}
			} //NposEmv
			
		}
		else{
			//打印机模式
			if (SessionState.blueDevice) {
				// In Bluetooth mode, a reader type other than these three sends no message at all.
				if (SessionState.posType.equals("IC_BBPOS")
						|| SessionState.posType.equals("M368")) {
					// IC_BBPOS or M368设备

					if(SessionState.bbposPrinter != null){
						// The device counts as reachable only when isBusy() returns true.
						// Otherwise onBTvDeviceNotFound is sent with code 1.
						if(SessionState.bbposPrinter.isBusy()){						
							Logger2.debug("GetDeviceIdThread", "bluebbemvpos getKsn");
							SessionState.terminalId = "";
							SessionState.bbposPrinter.getDeviceInfo();
							this.waitForDeviceId(5000);//默认5s
							if(SessionState.terminalId == null || isAllZero(SessionState.terminalId)){
								handler.sendMessage(handler.obtainMessage(9, "未能获取到终端号"));
							} else {
								//成功
								handler.sendMessage(handler.obtainMessage(51, "getDeviceId"));
							}
						}else{
							handler.sendMessage(handler.obtainMessage(1, "onBTvDeviceNotFound"));
						}
					}
					
				} else if (SessionState.posType.equals("BlueVpEmv")) {
					// Unlike the other Bluetooth branch, the field is not cleared first, so an id
					// already in terminalId ends the wait at once and is reported as success.
					// bluetoothHelper must be non-null here.
					SessionState.bluetoothHelper.getDeviceInfo();
					this.waitForDeviceId(5000); // 默认5s
					if (SessionState.terminalId == null
							|| SessionState.terminalId.equals("")) {
						handler.sendMessage(handler.obtainMessage(9, "未能获取到终端号"));
					} else {
						// 成功
						handler.sendMessage(handler.obtainMessage(51, "getDeviceId"));
					}
				}// BlueV27
			}

		}//普通模式部分结束
		
	}

}
