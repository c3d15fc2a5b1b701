/*
 * Searches for working audio link parameters by trying combinations in turn. startAdapte sets the
 * volume to maximum, then walks every threshold pair, leader/trailer one-count pair and polarity
 * pair. For each combination it sends random bytes through the AudioDevice singleton and compares
 * what comes back. A combination that passes one round trip goes on to successRateTest. The first
 * one whose rate exceeds passRate is written to a text report and serialized to the app's files
 * directory. OnDialogListener callbacks let the UI show progress and open the device before each
 * send, and sendAndCheckResult closes it after each send. stop clears testRunning, which every
 * test loop checks.
 */
package com.renveZa.audioDevice;

import android.content.Context;
import android.os.Build;

import com.renveZa.config.PhonePrefer;
import com.renveZa.logs.DebugLog;
import com.renveZa.logs.TxtFileSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * 自适应类,自动适配单线程及辅助类
 */
public class AutoMobileParamsAdapter {

	private Context context=null;
	public static AutoMobileParamsAdapter autoMobileParamsAdapter=null;
	/**
	 * Creates the shared instance lazily; only the first caller's context is kept, and later
	 * contexts are ignored.
	 */
	public static AutoMobileParamsAdapter getInstance(Context context){
		if(autoMobileParamsAdapter==null){
			autoMobileParamsAdapter=new AutoMobileParamsAdapter();
			autoMobileParamsAdapter.context=context;
		}
		return autoMobileParamsAdapter;
	}
	
	public int curAutoAdapterCounter=0;//当前测试次数
	public String testState=null;//测试结果状态
	public int curSuccessRateTestCounter=0;//当前成功率测试次数
	public float curSuccessRate=0;//当前成功率
	
	public int tryTimesIfFailed=2 ;//测试失败情况下测试重复次数
	public  int successRateTryTimes=10 ;//测试成功情况下成功率测试次数
	
	//上半波、下半波的阀值枚举
	int[][] thresholdValuesOfWave={//阙值枚举，
			{1500,-1500},
	};
	//前导1和后导1的数量
	int[][] headAndTailOneNums={//0导码的1的数量枚举
			{50,50},
			{100,100},

	};
	
	/**
	 * Each row is {invert analysed input wave, invert output wave}; together the rows cover all
	 * four pairings.
	 */
	boolean[][] wavConverseList={//	极性反置枚举
			{false,true},
			{false,false},	
			{true,true},
			{true,false},
			
	};
	
	//对本次测试成功数据输出到报告中
	private void buildReport(PhonePrefer prefer,boolean adapterResult,String recordStr,String methodName) {
		// Writes the log of every round plus a conclusion, and appends the generated PhonePrefer
		// source line only on success.
		TxtFileSaver blog = new TxtFileSaver();
		String title = "Test Report of "+android.os.Build.MODEL+" ";
		blog.timeOrder=true;
		blog.create(title);
		blog.save("《 "+title+" 》\n");
		blog.save("=====================================\n");
		blog.save((adapterResult?"测试结论： "+"成功!"+"\n\n":"测试结论： "+"失败(┬＿┬)"+"\n\n")+"\n");
		blog.save("测试过程记录:\n");
		blog.save(recordStr+"\n");
		blog.save("测试时间"+Time.getTime()+"\n");
		
		if(adapterResult){
			blog.save("核心适配参数得到:");
			blog.save(outputPreference(prefer, android.os.Build.MODEL));
		}
		
		blog.close();
	}
	
	private void saveAdapterResult(PhonePrefer prefer,boolean adapterResult) {
		if(adapterResult){
			FileOutputStream fos=null;
			try {
				// Stored as "adapterSuccess" under the app's internal files directory, replacing
				// any earlier file; nothing is written when adapterResult is false.
				fos=new FileOutputStream(context.getFilesDir().getAbsolutePath()+File.separator+"adapterSuccess");
				ObjectOutputStream oos=new ObjectOutputStream(fos);
				oos.writeObject(prefer);
				oos.flush();
				oos.close();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
	}
	
	/**
	 * Builds a Java source line that registers a PhonePrefer for the given model. The short form
	 * carries polarity and one-counts only. The long form, with wave type, thresholds and minimum
	 * volume, is used when either threshold differs from its PhonePrefer default or the minimum
	 * volume is nonzero.
	 */
	public static String outputPreference(PhonePrefer initParama, String phoneModel) {
		boolean needCreate = false;
		String needCreatePre = "put(\"" + phoneModel + "\",new PhonePrefer(\"" + phoneModel + "\",PhoneBrand.,null,"
				+ initParama.isNeedConverseAnalasisWave + "," + initParama.isNeedConverseOutputWave + ","
				+ initParama.headOneNumber + "," + initParama.tailOneNumber
				+ ",PhonePrefer.RECTANGULAR_WAVE";

		String needCreateMid ="";

		String maxThresholdValueOfBottomWaveInfo="PhonePrefer.defaultMaxThresholdValueOfBottomWave";
		if (initParama.maxThresholdValueOfBottomWave != PhonePrefer.defaultMaxThresholdValueOfBottomWave) {
			maxThresholdValueOfBottomWaveInfo="(short)"+initParama.maxThresholdValueOfBottomWave;
			needCreate = true;
		}
		
		if (initParama.getMinVoiceVolume() != 0) {
			needCreate = true;
		}
		
		String minThresholdValueOfTopWaveInfo="PhonePrefer.defaultMinThresholdValueOfTopWave";

		if (initParama.minThresholdValueOfTopWave != PhonePrefer.defaultMinThresholdValueOfTopWave) {
			minThresholdValueOfTopWaveInfo="(short)"+initParama.minThresholdValueOfTopWave;
			needCreate = true;
		}
		
		needCreateMid =",PhonePrefer.SINE_WAVE_TYPE"
		+",PhonePrefer.defaultInputHeadOneNumber "
		+",PhonePrefer.defaultInputTailOneNumber "
		+",PhonePrefer.defaultminSampleNumOfWavOne"
		+",PhonePrefer.defaultminSampleNumOfWavZero"
		+","+minThresholdValueOfTopWaveInfo
		+","+maxThresholdValueOfBottomWaveInfo
		+","+initParama.getMinVoiceVolume()
		+",PhonePrefer.defaultSupportWave "
		+", PhonePrefer.defaultRecordPosition "
		+", false";

		String returnStr1 = "";
		if (needCreate) {
			returnStr1 = needCreatePre + needCreateMid + "));";
		} else {
			returnStr1 = needCreatePre + "));";
		}
		DebugLog.d1(returnStr1);
		return returnStr1;
	}
	
	/**
	 * Volatile so that a stop() call from another thread is seen by the running loops.
	 */
	volatile boolean testRunning=true ;
	int volumeResult=0 ;
	public  AutoMobileParamsAdapter(){
	}
	String methodName="RECTANGULAR_WAVE" ;
	
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	
	public void stop(){
		// The device is closed before the flag is cleared; the loops exit at their next condition
		// check, not in the middle of a send.
		AudioDevice.getInstance().close();
		testRunning=false ;
	}
	
	/**
	 * 开始适配
	 * @return
	 */
	public  boolean startAdapte(){
		curAutoAdapterCounter=0 ;
		volumeResult=0 ;
		testRunning =true ;
		int inputNum = 64 ;
		StringBuilder builder=new StringBuilder();
		builder.append("测试开始!"+"\n"); 
		// Needs an AudioVolumeModifier to have been constructed already, because getDefault
		// returns the last instance built.
		AudioVolumeModifier.getDefault().setMediaVolumeToMax(); 
		// A single params object is mutated for every combination and handed to setParams, so the
		// report describes whatever state it holds last.
		PhonePrefer defaultParams = PhonePrefer.getInstanceOfdefaultParams();
		boolean testRs=false ;
//		1500,-1500枚举
		for(int i=0;testRunning&&i<thresholdValuesOfWave.length;i++){
			defaultParams.minThresholdValueOfTopWave=(short) thresholdValuesOfWave[i][0];
			defaultParams.maxThresholdValueOfBottomWave=(short)thresholdValuesOfWave[i][1];
//		    数据导码1的枚举
			for(int j=0;testRunning&&j<headAndTailOneNums.length;j++){
				defaultParams.headOneNumber=headAndTailOneNums[j][0];
				defaultParams.tailOneNumber=headAndTailOneNums[j][1];
//				极性反置枚举
				for(int c=0;testRunning&&c<wavConverseList.length;c++){
					defaultParams.isNeedConverseAnalasisWave=wavConverseList[c][0];//上下半波反置
					defaultParams.isNeedConverseOutputWave=wavConverseList[c][1];//发射波反置
					curAutoAdapterCounter++;
					// Called without a null check, so setListener must be called before
					// startAdapte.
					listener.updateNormalTestParams();
//						第一次测试
					for(int k=0;testRunning&&k<tryTimesIfFailed;k++){
						byte[] sendData = getRandomBytes(this.randomInputNum);
						// The counter also rises once per combination above, so the first try of
						// the first combination is labelled round 2.
						curAutoAdapterCounter++;
						String testInfo="\n第 "+ curAutoAdapterCounter +" 轮测试"+ "\n1.是否反置输入波: "+  defaultParams.isNeedConverseAnalasisWave
								+ "\n2.是否反置输出波: " + defaultParams.isNeedConverseOutputWave 
								+ "\n3.前导1数量: " + defaultParams.headOneNumber
								+ "\n4.后导1数量: " + defaultParams.tailOneNumber 
								+ "\n5.解析算法: " + defaultParams.analysisAlgorithmId  
								+ "\n6.波形1的最小采样点数量:" + defaultParams.minSampleNumOfWavOne 
								+ "\n7.波形0的最小采样点数量:" + defaultParams.minSampleNumOfWavZero
								+ "\n8.上半波的最小采样阀值:"+defaultParams.minThresholdValueOfTopWave
								+ "\n9.下半波的最大采样阀值"+defaultParams.maxThresholdValueOfBottomWave
								+ "\n";
						builder.append(testInfo);
						if(listener!=null){
							// With AutoAdapterTask's listener this blocks until the UI thread has
							// reopened the device, which sendAndCheckResult closes after every
							// send.
							listener.singleSuccessRateTestInit();
						}
						AudioDevice.getInstance().setParams(defaultParams); 
						CompareResult compareResult = sendAndCheckResult(sendData);
						String testResult = "该次测试返回结果:\n"+compareResult.str+"\n";
						testState=testResult;
						builder.append(testResult);
						DebugLog.d2(testInfo+testResult); 
						// Return code 0 means the echoed data matched; only then does the longer
						// success-rate test run, and the first combination that passes it ends the
						// search immediately.
						if (compareResult.returnCode == 0) {
							testRs=successRateTest(listener, successRateTryTimes, builder,false, inputNum) ;
							if (testRs) {
								buildReport(defaultParams, testRs, builder.toString(),methodName);
								saveAdapterResult(defaultParams, testRs);
								return testRs;
							}
						}
						listener.updateNormalTestParams();
						continue;
					}
				}
			}
		}
		// Reached when nothing passed or stop() was called; the report records a failure and
		// saveAdapterResult writes no file.
		buildReport(defaultParams, testRs, builder.toString(),methodName);
		saveAdapterResult(defaultParams, testRs);
		return testRs;
	}
	
	/**
	 * 音量适配
	 * @param prefer
	 * @param listener
	 * @param builder
	 * @param tryTimes
	 * @param needRest
	 * @return
	 */
	public int minVolumeAdapter(PhonePrefer prefer,OnDialogListener listener,StringBuilder builder,int tryTimes,boolean needRest){
		int retVolume=0 ;
		AudioVolumeModifier volumeModifier = AudioVolumeModifier.getDefault();
		curAutoAdapterCounter=0 ;
		if(needRest){
			testRunning =true ;
		}
		for(int i=6;testRunning&&i<=15;i++){
			curAutoAdapterCounter++;
			if(listener!=null){
				listener.updateNormalTestParams();
			}
			volumeModifier.setRandomVolume(i) ;
			if(listener!=null){
				listener.singleSuccessRateTestInit();
			}
			byte[] randomBytes = getRandomBytes(64);
			CompareResult result = sendAndCheckResult(randomBytes);
			testState = result.str;
			if(listener!=null){
				listener.updateNormalTestParams();
				}
			// Short-circuits, so the success-rate test runs only after a passing single round
			// trip.
			if(result.returnCode == 0 && successRateTest(listener, tryTimes, null,false,64)){
				retVolume=i ;
				break ;
			}
			testState = "成功率测试未能通过！";
			if(listener!=null){
				listener.updateNormalTestParams();
			}
		}
		if(builder!=null){
			builder.append("最终得到的音量适配值为:"+retVolume+"\n");
		}
		prefer.setMinVoiceVolume(retVolume);
		return retVolume;
	}
	
	OnDialogListener listener=null;
	public  void setListener(OnDialogListener listener){
		this.listener=listener;
	}
	
	/**
	 * 成功率测试
	 * @param dialogUpdater
	 * @param tryTimes
	 * @param builder
	 * @return
	 */
	public boolean successRateTest(OnDialogListener dialogUpdater, int tryTimes,
			StringBuilder builder,boolean needRest,int inputNum) {
		boolean dialogReturn=false ;
		curSuccessRateTestCounter=0 ;
		curSuccessRate=0 ;
		int ErrorCounter=0 ;
		int successCounter=0 ;
		// Lets a run resume after stop(); the counters are already zero at this point.
		if(needRest){
			testRunning=true ;
			successCounter=0 ;
			ErrorCounter=0 ;
		}
		while (testRunning&&curSuccessRateTestCounter < tryTimes) {
			curSuccessRateTestCounter++;
			if(dialogUpdater!=null){
				dialogUpdater.singleSuccessRateTestInit();
			}
			if(dialogUpdater!=null){
				dialogUpdater.updateSuccessRateTestParams();
			}
			if(builder!=null){
				builder.append("成功率测试   "+"第"+curSuccessRateTestCounter+"测试,");
			}
			if(inputNum<=0){
				inputNum=64;
			}
			byte[] randomBytes = getRandomBytes(inputNum);
			CompareResult compareResult = sendAndCheckResult(randomBytes);
			String testResult = "该次测试返回结果:\n"+compareResult.str+"\n";
			if(builder!=null){
				builder.append(testResult);
			}
			testState = testResult;
			if (compareResult.returnCode == 0) {
				 successCounter++;
			} else {
				 ErrorCounter++;
			}
			
			// Integer half of tryTimes. With 10 tries the run aborts on the 5th failure, which
			// caps the rate at 50, so an aborted run never passes. With tryTimes 1 the threshold
			// is 0 and the loop always breaks after one round.
			if(ErrorCounter>=(tryTimes/2)){
				DebugLog.d2("失败次数:"+ErrorCounter+" 大于总的测试次数的一半:"+(tryTimes/2)+" 中止自动测试！");
				break ;
			}
			// Integer division before conversion to float: 7 successes in 9 rounds gives 700/9 =
			// 77, stored as 77.0.
			curSuccessRate=(successCounter*100/curSuccessRateTestCounter);
			if(dialogUpdater!=null){
				dialogUpdater.updateSuccessRateTestParams();
			}
		}
		// 一次都没有测试时成功率保持为0
		if(curSuccessRateTestCounter>0){
			curSuccessRate=(successCounter*100/curSuccessRateTestCounter);
		}
		String rateStr = String.format("成功率：%3.1f",curSuccessRate);
		if(builder!=null){
			builder.append(rateStr+"%"+"\n");
		}
		DebugLog.d2("curSuccessRate:"+curSuccessRate+"passRate:"+passRate);
		// Strictly greater than 75: in a 10-round run, 8 successes (80) pass and 7 (70) fail.
		return curSuccessRate>passRate ;
	}
	
	/**
	 * 根据长度来获取随机数
	 * 
	 * @param inPutNum
	 * @return
	 */
	private byte[] getRandomBytes(int inPutNum) {
		byte[] byteData = null;
		boolean loop = true;
		String cntCode;
		// Any exception from generating or parsing the hex string is logged, and a fresh string is
		// tried.
		while (loop) {
			try {
				cntCode = randomStringGenerator.getRandom(inPutNum);
				byteData = Utils.parseHexBytesFromHexString(cntCode);
				loop = false;
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.d1("发送的数据输入有误，请检查，哥们!");
			}
		}
		return byteData;
	}
	
	int randomInputNum=64;
	/**
	 * Percentage that successRateTest must strictly exceed.
	 */
	int passRate=75 ;//大于此值则为通过
	RandomStringGenerator randomStringGenerator = new RandomStringGenerator();
	/**
	 * 发送测试数据得到返回值
	 * 
	 * @param sendData
	 * @return
	 */
	private CompareResult sendAndCheckResult(byte[] sendData) {
		CompareResult compareResult;
		AudioDevice audioDevice = AudioDevice
				.getInstance();
		ReadResult readResult = audioDevice.send(sendData);

		if (readResult != null) {
			String headStr = "返回码: " + readResult.flag;
			// Only an OK flag with non-null data is compared byte for byte. The two
			// not-initialised flags get an extra hint in the message, and every other outcome gets
			// return code -1.
			if (readResult.flag == AudioDevice.OK && readResult.data != null) {
				compareResult = Utils.compare(sendData, readResult.data,
						readResult.consumeTime);
			} else if (readResult.flag == AudioDevice.AUDIO_RECORD_NOT_INIT
					|| readResult.flag == AudioDevice.AUDIO_TRACK_NOT_INIT) {
				String strResult = headStr
						+ " \n AUDIO_RECORD AUDIO_TRACK 没有初始化，有可能是手机管家屏蔽了权限,尤其是联想的乐安全";
				compareResult = new CompareResult(-1, strResult);
			} else {
				compareResult = new CompareResult(-1, headStr);
			}
		} else {
			compareResult = new CompareResult(-1, "返回结果为空");
		}

		DebugLog.d1("解析结果为:" + compareResult.returnCode + " " + compareResult.str);
		// Closed after every send, so the device has to be reopened before the next test.
		audioDevice.close();
		return compareResult;
	}

	/**
	 * 自适应参数调整监听接口
	 */
	public interface OnDialogListener {
		/**
		 * 成功率测试进度更新接口
		 */
		void updateSuccessRateTestParams() ;
		
		/**
		 * 正常模式测试进度更新接口
		 */
		void updateNormalTestParams() ;
		
		/**
		 * 单次成功率测试 开始
		 */
		void singleSuccessRateTestInit() ;
		
		/**
		 * 单次成功率测试 结束
		 */
		void singleSuccessRateTestFinished() ;
	}

}
