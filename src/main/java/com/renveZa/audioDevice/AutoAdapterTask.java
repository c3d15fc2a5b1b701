/*
 * Runs the automatic parameter adaptation off the UI thread and returns startAdapte's result.
 * doInBackground notifies the device's adapter listener and routes the shared adapter's dialog
 * callbacks into publishProgress. Before each test send, the background thread posts TEST_INIT and
 * blocks on the wait monitor until onProgressUpdate, on the UI thread, has opened the audio device
 * and set testInitDone. onPostExecute logs the outcome, passes it to the listener and reopens the
 * device when a listener is registered.
 */
package com.renveZa.audioDevice;

import android.os.AsyncTask;

import com.renveZa.logs.DebugLog;

/**
 * 自适应的异步任务，便于更新UI界面
 */
public class AutoAdapterTask extends AsyncTask<Integer, Integer, Boolean> {
	private static final int UPDATE_SUCCESS_RATE_TEST_PARAMS =0x01;//更新测试参数
	private static final int UPDATE_NORMAL_TEST_PARAMS =0x02;//更新测试参数
	private static final int SINGLE_SUCCESS_RATE_TEST_FINISH =0x03;//测试结束
	private static final int TEST_INIT =0x04;//测试初始化
	private AudioDevice audioDevice=AudioDevice.getInstance();
	Object wait=new Object();
	/**
	 * Written by the UI thread and read by the background thread under the wait monitor.
	 */
	volatile boolean testInitDone=false;
	
	AutoMobileParamsAdapter adapter=null;
	
	@Override
	protected Boolean doInBackground(Integer... params) {
		if(audioDevice.getAdapterListener()!=null){
			audioDevice.getAdapterListener().onStartAdapte();
		}
		adapter= AutoMobileParamsAdapter.getInstance(audioDevice.getContext());
		adapter.setListener(new AutoMobileParamsAdapter.OnDialogListener() {
			@Override
			public void updateSuccessRateTestParams() {
				publishProgress(UPDATE_SUCCESS_RATE_TEST_PARAMS);
			}
			
			@Override
			public void updateNormalTestParams() {
				publishProgress(UPDATE_NORMAL_TEST_PARAMS);
			}
			
			@Override
			public void singleSuccessRateTestInit() {
				// Reset before posting, so a true left over from the previous test cannot let the
				// wait below fall straight through.
				testInitDone=false;
				publishProgress(TEST_INIT);
				synchronized (wait) {
					try {
						// The loop re-checks the flag, so no wait happens if the UI thread already
						// set it, and a spurious wakeup goes back to waiting.
						while(!testInitDone){
							wait.wait();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			@Override
			public void singleSuccessRateTestFinished() {
			}
		});
		DebugLog.d1("自动适配完成！");
		return adapter.startAdapte();
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if(result){
			DebugLog.d1("自动适配过程已经结束，适配成功\n测试报告已经输出到SD卡中");
		}else{
			DebugLog.d1("自动适配过程已经结束，适配失败");
		}
		if(audioDevice.getAdapterListener()!=null){
			audioDevice.getAdapterListener().onAdapteFinsh(result);
			// The device is reopened only when a listener is set.
			audioDevice.open();
		}
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		switch (values[0]) {
		
		case TEST_INIT:
			audioDevice.open();
			synchronized (wait) {
				try {
					// The flag is set inside the monitor before notify, so the waiting loop sees
					// true when it wakes.
					testInitDone=true;
					wait.notify();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		
		case UPDATE_SUCCESS_RATE_TEST_PARAMS:
			
			
			break;
			
		case SINGLE_SUCCESS_RATE_TEST_FINISH:
			audioDevice.open();
			break;
			
		case UPDATE_NORMAL_TEST_PARAMS:
			// Runs on the UI thread in response to the adapter's updateNormalTestParams callbacks.
			AudioDevice.getInstance().getParams();
			break;
		}
	}
}
