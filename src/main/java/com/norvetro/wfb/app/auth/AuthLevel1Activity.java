/*
 * Runs level-one credit-card certification. The user photographs a card, and the photo is
 * compressed, encoded and uploaded. A card swipe is allowed only once the server has returned a
 * picture URL. Control moves through request codes: 102 returns from CaptureActivity and triggers
 * the upload; the upload response stores the URL and shows the rotated photo; 100 returns from
 * device detection and opens the result screen with request 101; the outcome of 101 closes this
 * screen. State is shared with other screens through SessionState fields such as photoPath,
 * creditPicUrl and authStep.
 */
package com.norvetro.wfb.app.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.app.posoperate.DectectDeviceActivity;
import com.norvetro.wfb.app.posoperate.ResultOfDealActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.pic.BitmapUtil;
import com.norvetro.wfb.util.pic.ImageFileUtil;
import com.norvetro.wfb.util.pic.ImageFileUtil2;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一级认证界面
 */
public class AuthLevel1Activity extends BaseActivity {
	
	/**
	 * The instance serves as the Context for intents and as the response target of the
	 * upload. It is set in onCreate.
	 */
	private AuthLevel1Activity instance = null;
	@Bind(R.id.auth_title)TextView authTitleTxt;
	@Bind(R.id.contentTxt)TextView contentTv;	
	@Bind(R.id.credit_card_image)ImageView imageView;
	/**
	 * The image size is measured when the photo returns and is then used by showCreditImage to
	 * scale the shown bitmap; it stays 0 until then.
	 */
	private int imageHeight = 0;
	private int imageWidth;
	/**
	 * Holds the most recently decoded bitmap, which onDestroy recycles.
	 */
	private Bitmap bitmap = null;
	
	/**
	 * 上传信用卡照片
	 * @param encodePhoto
	 */
	private void uploadCreditPhoto(String encodePhoto){
		// The LinkedHashMap keeps the parameters in insertion order.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("TRANCODE", "199021");
		params.put("PHONENUMBER", SessionState.phoneNumber);				
		params.put("PHOTOS", encodePhoto);		
		params.put("FILETYPE", "CARDPIC1");
		// "addRnImage" must match the transaction code checked in handleResponse, or the response is
		// never handled.
		new VolleyRequestTask(params, "addRnImage", "ams", 1, instance).execute();	
	}
	
	
	/**
	 * 显示信用卡照片
	 */
	public  void showCreditImage(){
			Logger2.info("AuthLevel1Activity", "img_height : " +imageHeight+" img_width "+imageWidth);
			// The photo is decoded from photoPath, rotated by -90 degrees with filtering, scaled
			// to the measured view size, shown, and saved again.
			bitmap = BitmapUtil.decodeFile(SessionState.photoPath);						
		   	Matrix matrix = new Matrix();
		   	matrix.setRotate(-90f);	  	
		   	// Rotating by -90 degrees swaps the sides, so a 1200x1600 image becomes 1600x1200
		   	// before it is scaled.
		   	bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
		   	bitmap =  BitmapUtil.scaleBitmap(bitmap, imageWidth, imageHeight);
		   	imageView.setImageBitmap(bitmap);
			if (!bitmap.isRecycled()) {
				ImageFileUtil.saveBitmap(bitmap);
			}else{
				Logger2.info("AuthLevel1Activity", "bitmap is recycle");
			}
	}
	
	@Override
	public void handleResponse(TransResponse response) {
		// The base handling runs first; only the upload's own transaction code is handled here.
		super.handleResponse(response);
		/**专门用于处理与通用交易有关的服务器响应结果事件*/ 
		if("addRnImage".equals(response.getTransCode())){
			//获取到服务器返回数据
			SessionState.creditPicUrl = response.getData().get("PICURL");
			showCreditImage();
		}
	}
	
	/**
	 * 返回
	 * @param v
	 */
	public void authBack(View v){
		AuthLevel1Activity.this.setResult(RESULT_OK);
		AuthLevel1Activity.this.finish();
	}
	
	 //启动刷卡设备检测
	 public void startDetectDevice(){
		// These session values and the amount extra, the string form of maxSingleAmount, are set
		// before the detection screen starts under request 100.
		SessionState.currentActivityName = "AuthLevel1Activity";
		SessionState.deviceType = "0";
		Intent intent = new Intent();
		intent.setClass(instance, DectectDeviceActivity.class);
		 intent.putExtra("amount", SessionState.maxSingleAmount + "");	
		 startActivityForResult(intent, 100);
	 }
	 
	 //拍照
	@OnClick(R.id.credit_card_image)
	public void chosePic(View v) {
		// onCreate sets the image's tag to "3", so photoIndex becomes "3".
		SessionState.photoIndex = v.getTag().toString();
		SessionState.captureCaller = "AuthLevel1Activity";			
		Intent intent = new Intent();
		intent.setClass(instance, CaptureActivity.class);	
		startActivityForResult(intent, 102);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger2.info("AuthLevel1Activity", "requestCode = " + requestCode+"resultCode = " + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.info("AuthLevel1Activity", "requestCode = " + requestCode+"resultCode = " + resultCode);
		if (requestCode ==100 && resultCode == RESULT_OK) {
			/**已经插卡、已经刷卡,交易结果处理*/
			boolean isSuccess = data.getBooleanExtra("isSuccess", false);
			Intent intent = new Intent(instance,ResultOfDealActivity.class);
			intent.putExtra("result",data.getStringExtra("result"));
			intent.putExtra("isSuccess",isSuccess);
			startActivityForResult(intent,101);
		}else if(requestCode == 101){
            // On success this screen closes with RESULT_OK. Otherwise it closes with code 102 and
            // an intent that names AuthMainActivity.
            if (resultCode ==RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}else{
				setResult(102,new Intent(instance,AuthMainActivity.class));
				finish();
			}
		}else if(requestCode == 102 && resultCode == RESULT_OK){
			/**测量信用卡图片控件尺寸，保存并上传照片*/
	    	int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	    	int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	    	imageView.measure(widthSpec, heightSpec);
	    	imageWidth = imageView.getMeasuredWidth();
	    	imageHeight = imageView.getMeasuredHeight();		 		
	    	bitmap = BitmapUtil.decodeFile(SessionState.photoPath);
	    	// A compressed copy is saved, but the upload encodes the file at
	    	// SessionState.currentImagePath, not photoPath.
	    	ImageFileUtil.saveBitmap(BitmapUtil.compressToSize(bitmap));
	    	uploadCreditPhoto(ImageFileUtil2.encodeFile(SessionState.currentImagePath));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_activity3_layout);
		ButterKnife.bind(this);
		// instance is set here because the upload, device detection and camera intents all use it.
		instance = AuthLevel1Activity.this;
		authTitleTxt.setText("一级认证");
		contentTv.setText("认证金额"+ StringUtil.formatMoney(SessionState.minSingleAmount) + "元"
				+" （刷卡"+ StringUtil.formatMoney(SessionState.maxSingleAmount) + "元返还"
				+ StringUtil.formatMoney(SessionState.maxSingleAmount - SessionState.minSingleAmount) + "元至账户），" +
				"单日提现额度提升为"
				+ StringUtil.formatMoney(SessionState.authQuotaAmount * 2.0)+ "元");
		//设置信用卡认证步骤为一级认证步骤
		SessionState.authStep = "1";		
		imageView.setTag("3");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger2.debug("AuthLevel1Activity","onDestroy");
		// Clearing these values means a later level-one screen does not reload this photo and
		// requires a new upload before a swipe.
		SessionState.photoPath3="";
		SessionState.creditPicUrl = "";
		if (bitmap!=null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The photo is reloaded only when both values are non-empty. photoPath3 is then read as
		// a local file path.
		if (SessionState.photoPath3!=null&&!"".equals(SessionState.photoPath3)
				&&SessionState.creditPicUrl != null && !"".equals(SessionState.creditPicUrl)) {
        	File file = new File(SessionState.photoPath3);
        	if (file!=null&&file.exists()) {
        		try {
					// On an IOException the error is only printed and the image view keeps its
					// current content.
					bitmap = ImageFileUtil2.decodeFile(file);
					imageView.setImageBitmap(bitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 刷卡
	 * @param v
	 */
	@OnClick(R.id.auth_swipe)
	public void swipeCard(View v) {
		//需要先上传信用卡照片才能刷卡
		Logger2.debug("AuthLevel1Activity  AppConfig.creditPicUrl  " + SessionState.creditPicUrl);
		// A null or empty URL means no upload has succeeded yet, so the user is asked to upload
		// the card photo first.
		if (SessionState.creditPicUrl != null && !SessionState.creditPicUrl.equals("")) {
		    startDetectDevice();
		} else {
			ToastUtil.show("请先上传信用卡照片");
		}
	}
}
