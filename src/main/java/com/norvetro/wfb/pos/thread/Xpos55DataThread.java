/*
 * Reads IC card field 55 data and the card's non-55 tag data from the XPOS device and stores parts
 * of them in SessionState for the pending transaction. The field 55 read uses today's date, the
 * current time and the amount without its decimal point. Its result, cut before the last "5F34",
 * goes to pendingIcData. The second read is parsed from its "5A" tag as three length-prefixed
 * fields. Any nonzero device result or field that would run past the end sends message code 9.
 */
package com.norvetro.wfb.pos.thread;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;

import cn.common.codec.hex.HexUtil;

import com.zenmeza.xswipe.utils.Utils;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.posUtil.ErrorMessages;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取55域信息
 */
public class Xpos55DataThread extends Thread {

	private Handler handler = null;

	public Xpos55DataThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public void run() {

		super.run();

	   byte sERNumber[] = new byte[8];
	   String data[] = new String[1];
	   String dataNo55[] = new String[1];
					
       SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
	   Date curDate = new Date();
	   String dateStr = dateFormat .format(curDate);
	
	   SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");	
	   // get current date time with Date()
	   Date curTime = new Date();	
	   String timeStr = timeFormat.format(curTime);			
	
	   // Removing the dot turns an amount such as "12.50" into "1250".
	   int getIcCardDataResult = SessionState.posManage.getIcCard55Data(SessionState.amount.replace(".", ""),
									dateStr, timeStr, (byte)0x02,data);
		
	   if (getIcCardDataResult != 0) {
			handler.sendMessage(handler.obtainMessage(9,ErrorMessages.messages.get(getIcCardDataResult)));
		}
	   else{
						
		   // If data[0] contains "5F34", everything before its last occurrence is kept as the
		   // IC data; otherwise all of data[0] is kept.
		   int index = data[0].lastIndexOf("5F34");						
		   String icCardData = index >= 0 ? data[0].substring(0, index) : data[0];
		   SessionState.pendingIcData = icCardData;
		   Log.i("XposGet55DataThread", "getIcCard55Data icCardData***"+ SessionState.pendingTrack);				
						
		   int getBankIcCardResult = SessionState.posManage.getBankIcCardNo55Data(sERNumber,dataNo55);		
		   Log.i("XposGet55DataThread", "getBankIcCardNo55Data = " + dataNo55[0]);

		   if (getBankIcCardResult != 0) {
			   handler.sendMessage(handler.obtainMessage(
					   9,ErrorMessages.messages.get(getBankIcCardResult)));
		   }
		   else {
							
			   byte[] dataNo55Bytes = HexUtil.fromHex(dataNo55[0]);					
			   // 从"5A"标签处按长度依次取出数据
			   int index5A = dataNo55[0].indexOf("5A");						
			   // index5A counts hex characters, so halving it gives the byte offset of the 5A tag,
			   // and adding 1 points at its length byte. If "5A" starts at hex index 10, the tag
			   // is byte 5 and count is 6. If "5A" is absent, indexOf gives -1, which integer
			   // division turns into 0, so count is 1.
			   int count = index5A/2 + 1;				
						
			   // Each field read stops with "刷卡失败" once the next field would run past the end
			   // of the byte array.
			   if(count >= dataNo55Bytes.length || count + Utils.ByteToInt(dataNo55Bytes[count]) >= dataNo55Bytes.length){
				   handler.sendMessage(handler.obtainMessage(9, "刷卡失败"));
				   Log.i("XposGet55DataThread", "count >= dataNo55[0].length() = 刷卡失败"+count);
			   }else{					
				    byte[] tempdata = null;													
					String[] str = new String[3];
					// The byte at count is the field's length, and the field's bytes start right
					// after it.
					int dataLen = Utils.ByteToInt(dataNo55Bytes[count]);
					tempdata = new byte[dataLen];				    
					System.arraycopy(dataNo55Bytes, count+1, tempdata, 0, dataLen);						
					str[0] = HexUtil.toHex(tempdata);	
					
					// The regex removes one leading lowercase f or one trailing uppercase F from
					// the hex text.
					str[0] = str[0].replaceAll("^f|F$", "");
					Log.i("XposGet55DataThread", "tempdata[0] = " + str[0]);						
					
					// Adding dataLen + 3 steps past the field's bytes and a two-byte tag to the
					// next length byte. With count 6 and dataLen 8, the data fills bytes 7 to 14,
					// the tag bytes 15 and 16, and the next length byte is 17.
					count = count + dataLen + 3;
					if(count >= dataNo55Bytes.length || count + Utils.ByteToInt(dataNo55Bytes[count]) >= dataNo55Bytes.length){
						   handler.sendMessage(handler.obtainMessage(9, "刷卡失败"));
						   Log.i("XposGet55DataThread", "count >= dataNo55[0].length() = 刷卡失败"+count);
					 }else{ 
						 
						 dataLen = Utils.ByteToInt(dataNo55Bytes[count]);
						 tempdata = new byte[dataLen];													
						 System.arraycopy(dataNo55Bytes, count+1, tempdata, 0, dataLen);
						 str[1] = HexUtil.toHex(tempdata);
						 SessionState.pendingCardSequence = str[1];
						 Log.i("XposGet55DataThread", "tempdata[1] = " + str[1]);						
											
						// Here only dataLen + 2 is added, which steps past the data and a one-byte
						// tag to the next length byte.
						count = count + dataLen + 2;
						if(count >= dataNo55Bytes.length || count + Utils.ByteToInt(dataNo55Bytes[count]) >= dataNo55Bytes.length){
							   handler.sendMessage(handler.obtainMessage(9, "刷卡失败"));
							   Log.i("XposGet55DataThread", "count >= dataNo55[0].length() = 刷卡失败"+count);
						 }else{ 						
						       dataLen = Utils.ByteToInt(dataNo55Bytes[count]);	
						       tempdata = new byte[dataLen];													
						       System.arraycopy(dataNo55Bytes, count + 1, tempdata, 0, dataLen);						
						       str[2] = HexUtil.toHex(tempdata);
						       // The third field is the track, after the second was stored as
						       // pendingCardSequence.
						       SessionState.pendingTrack = str[2];
						 }
					 }		
				}	
		   }
	   }
	}
}
