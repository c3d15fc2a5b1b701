/*
 * Collects three real-name photos, uploads each one, then submits the verification form. Tapping a
 * photo view stores its tag in SessionState.photoIndex and opens CaptureActivity. A RESULT_OK
 * reply measures that view and sends the encoded photo as an addRnImage request. handleResponse
 * stores the returned PICURL in the matching SessionState URL and shows the photo. Once all three
 * URLs exist, submit sends rnInformationVerify, whose reply opens the next page and resets
 * SessionState. All steps share data through SessionState statics, so photoIndex must still name
 * the tapped slot when the upload reply arrives.
 */
package com.norvetro.wfb.app.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.pic.BitmapUtil;
import com.norvetro.wfb.util.pic.ImageFileUtil;
import com.norvetro.wfb.util.pic.ImageFileUtil2;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 普通用户实名认证 第二页
 */
public class NormalAuthActivity2 extends BaseActivity {
	
	/**
	 * Set to this in onCreate and used as the Intent context in chosePic and goToNextStep.
	 */
	public NormalAuthActivity2 activity = null;
	

	@Bind(R.id.id_img_1) ImageView id_img_1;
	@Bind(R.id.id_img_2) ImageView id_img_2;
	@Bind(R.id.user_img) ImageView user_img;
	
	/**
	 * Measured size of the tapped view. It is set in onActivityResult and later read by
	 * showCapturedImage to choose rotation and target size; both values are 0 until a capture
	 * returns.
	 */
	private int imageHeight = 0;
	private int imageWidth;
	
	/**
	 * Holds the latest decoded image, which each load, capture and display step overwrites and
	 * onDestroy recycles.
	 */
	private Bitmap bitmap = null;
	/**
	 * Filled in onActivityResult just before uploadImage puts it in the PHOTOS field.
	 */
	private String photoBase64 = "";
	

	/**
	 * 上传照片<br>
	 * @param type 照片类型
	 */
	private void uploadImage(String type) {	
		// handleResponse uses the trans name addRnImage to route the reply. FILETYPE is IDPIC,
		// IDPIC2 or MYPIC, chosen by onActivityResult.
		Map<String, String> dataMap = new LinkedHashMap<>();
		dataMap.put("TRANCODE", "199021");//交易号
		dataMap.put("PHONENUMBER", SessionState.phoneNumber);
		dataMap.put("PHOTOS",photoBase64);//照片流
		dataMap.put("FILETYPE",type);//照片类型
		new VolleyRequestTask(dataMap, "addRnImage", "ams", 1, this).execute();
	}
	/**
	 * A slot is restored only when both its file path and its uploaded URL are non-empty. Slot 0
	 * pairs photoPath0 and idPicUrl, slot 1 pairs photoPath1 and idPic2Url, and slot 2 pairs
	 * photoPath2 and myPicUrl. On IOException the slot keeps its current image.
	 */
	private void loadSavedImages(){
		 File file;
		 if(SessionState.photoPath0 != null && !"".equals(SessionState.photoPath0) && SessionState.idPicUrl != null && !"".equals(SessionState.idPicUrl)){//如果暂存图片中有内容，则显示暂存图片
			 file = new File(SessionState.photoPath0);
			 try{
			     bitmap = ImageFileUtil2.decodeFile(file);
			     id_img_1.setImageBitmap(bitmap);
			 } catch (IOException e) {
			     e.printStackTrace();
			 } 
		 }
		 if(SessionState.photoPath1 != null && !"".equals(SessionState.photoPath1) && SessionState.idPic2Url != null && !"".equals(SessionState.idPic2Url)){//如果暂存图片中有内容，则显示暂存图片
			 file = new File(SessionState.photoPath1);
			 try{
			     bitmap = ImageFileUtil2.decodeFile(file);
			     id_img_2.setImageBitmap(bitmap);
			 } catch (IOException e) {
			     e.printStackTrace();
			 } 
		 }
		 if(SessionState.photoPath2 != null && !"".equals(SessionState.photoPath2) && SessionState.myPicUrl != null && !"".equals(SessionState.myPicUrl)){//如果暂存图片中有内容，则显示暂存图片
			 file = new File(SessionState.photoPath2);
			 try{
			     bitmap = ImageFileUtil2.decodeFile(file);
			     user_img.setImageBitmap(bitmap);
			 } catch (IOException e) {
			     e.printStackTrace();
			 } 
		 }
	}
	
	/**
	 * 提交实名认证
	 */
	private void submitVerification() {
		// handleResponse matches the reply by rnInformationVerify. The three picture URLs come
		// from earlier addRnImage replies.
		Map<String, String> dataMap = new LinkedHashMap<>();
		dataMap.put("TRANCODE", "199053");//交易号
		dataMap.put("PHONENUMBER", SessionState.phoneNumber);
		dataMap.put("USERNAME", SessionState.realName);
		dataMap.put("IDNUMBER", SessionState.idCardNo);
		dataMap.put("MERNAME", SessionState.merchantName);
		dataMap.put("MYPIC", SessionState.myPicUrl);
		dataMap.put("IDPIC", SessionState.idPicUrl);
		dataMap.put("IDPIC2", SessionState.idPic2Url);
		dataMap.put("STATUS", SessionState.authStatus);
		
		new VolleyRequestTask(dataMap, "rnInformationVerify", "ams", 1, this).execute();
	}
	   
	@OnClick(R.id.submitBtn)
	public void SubmitPicClick(View view){
		// All three URLs are set only in handleResponse after the server confirms each upload, so
		// submitting needs all three photos uploaded.
		if(SessionState.myPicUrl != null && !SessionState.myPicUrl.equals("") 
			&& SessionState.idPicUrl != null && !SessionState.idPicUrl.equals("")
			 && SessionState.idPic2Url != null  && !SessionState.idPic2Url .equals("")
				){
			submitVerification();
		}else{
			ToastUtil.show("请先上传图片");
		}
	}
	
	
	/**
	 * The measured view shape decides rotation. A view wider than tall, say 300x200, gets the
	 * photo turned -90 degrees and then scaled to 300x200. A portrait or square view, including
	 * the unmeasured 0x0 case, is only scaled. The result is saved afterwards unless it was
	 * recycled.
	 */
	public void showCapturedImage() {		
		
		if (imageHeight < imageWidth){//横着的
			bitmap = BitmapUtil.decodeFile(SessionState.photoPath);//初始化bitmap;
			//对图片进行旋转处理
			Matrix m = new Matrix();
			m.setRotate(-90);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
			//对图片进行压缩
			bitmap = BitmapUtil.scaleBitmap(bitmap, imageWidth, imageHeight);
			Logger2.print("旋转了");
		} else{
			Logger2.log("NormalAuthActivity2", "img_height : " + imageHeight + " img_width " + imageWidth);
			bitmap = BitmapUtil.decodeFile(SessionState.photoPath);//初始化bitmap;
			bitmap = BitmapUtil.scaleBitmap(bitmap, imageWidth, imageHeight);
			Logger2.print("没旋转");
		}	
		
		/**将二进制图片赋值到对应imgview**/
        if("0".equals(SessionState.photoIndex)){
        	id_img_1.setImageBitmap(bitmap);
         }else if ("1".equals(SessionState.photoIndex)) {
         	id_img_2.setImageBitmap(bitmap);
		}else if("2".equals(SessionState.photoIndex)){
			user_img.setImageBitmap(bitmap);
		}
        if(!bitmap.isRecycled()){
	         ImageFileUtil.saveBitmap(bitmap);
         }else {
         	Logger2.print("bitmap is recycle");
         }
	}

	
	/**
	 * 接收从Web服务器返回数据
	 */
	@Override
	public void handleResponse(TransResponse response) {
		super.handleResponse(response);
		String transCode = response.getTransCode();
		if ("addRnImage".equals(transCode)) {//上传图片
			Map<String, String> result = response.getData();
			
			// photoIndex still holds the slot tapped in chosePic, so "0" fills idPicUrl, "1"
			// idPic2Url and "2" myPicUrl.
			if(SessionState.photoIndex.equals("0")){
				SessionState.idPicUrl = result.get("PICURL");
			}else if(SessionState.photoIndex.equals("1")){
				SessionState.idPic2Url = result.get("PICURL");
			}else if(SessionState.photoIndex.equals("2")){
				SessionState.myPicUrl = result.get("PICURL");
			}
			showCapturedImage();
		} else if ("rnInformationVerify".equals(transCode)) {//提交实名认证
			// lastAuthStatus becomes 01 only when auth was not required, while realNameStatus
			// becomes 01 in both cases.
			if(!SessionState.authRequired) SessionState.lastAuthStatus="01";
			SessionState.realNameStatus="01";
			goToNextStep();
		}
	}
	

	/**
	 * authRequired is read before resetState clears it; calling resetState first would always open
	 * AfterAuthActivity. Request code 100 lets that page close this one by returning RESULT_OK.
	 */
	public void goToNextStep() {
		
		if(SessionState.authRequired)
		{
			Intent aIntent = new Intent();
			aIntent.setClass(activity,FinishAuthActivity.class);
			startActivityForResult(aIntent,100);
		}
		else
		{
			Intent aIntent = new Intent();
			aIntent.setClass(activity,AfterAuthActivity.class);
			startActivityForResult(aIntent,100);
		}
		//恢复初始状态
		resetState();
	}
	//恢复初始状态
	public void resetState() {
		// Blanking the paths and URLs makes loadSavedImages skip every slot and makes
		// SubmitPicClick refuse until three new uploads succeed.
		SessionState.authRequired = false;
		SessionState.photoPath0 = "";
		SessionState.photoPath1 = "";
		SessionState.photoPath2 = "";
		SessionState.idPicUrl="";
		SessionState.idPic2Url="";
		SessionState.myPicUrl="";
		
		id_img_1.setImageResource(R.drawable.auth_card_icon_back);
		id_img_2.setImageResource(R.drawable.auth_card_icon_front);
		user_img.setImageResource(R.drawable.auth_card_icon_hand);
	}
	
	/**
	 * Each bound view needs a tag whose text is 0, 1 or 2. That text picks the slot, FILETYPE and
	 * URL field for this capture.
	 */
	@OnClick({R.id.id_img_1,R.id.id_img_2,R.id.user_img}) 
    public void chosePic(View v){
		SessionState.photoIndex = v.getTag().toString();//获取传递来的值
		SessionState.captureCaller = "NormalAuthActivity2";
    	//跳转到拍照界面
		Intent aIntent = new Intent();
		aIntent.setClass(activity,CaptureActivity.class);
		startActivityForResult(aIntent,101);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger2.log("NormalAuthActivity2", "requestCode = " + requestCode + "resultCode = " + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		// Android delivers this before onResume, so loadSavedImages runs only after the upload has
		// started.
		if ((requestCode == 101) && (resultCode == Activity.RESULT_OK)) {
			
			int width_spec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
			int height_spec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
			
			if ("0".equals(SessionState.photoIndex)) {
				id_img_1.measure(width_spec,height_spec);
				imageWidth = id_img_1.getMeasuredWidth();
				imageHeight = id_img_1.getMeasuredHeight();
			} else if ("1".equals(SessionState.photoIndex)) {
				id_img_2.measure(width_spec,height_spec);
				imageWidth = id_img_2.getMeasuredWidth();
				imageHeight = id_img_2.getMeasuredHeight();
			} else if ("2".equals(SessionState.photoIndex)) {
				user_img.measure(width_spec,height_spec);
				imageWidth = user_img.getMeasuredWidth();
				imageHeight = user_img.getMeasuredHeight();
			}
			// photoPath is the file the capture flow wrote. A compressed copy is saved, and the
			// file at SessionState.currentImagePath is what gets base64-encoded.
			bitmap = BitmapUtil.decodeFile(SessionState.photoPath);
			//得到bitmap的base64码
			
			ImageFileUtil.saveBitmap(BitmapUtil.compressToSize(bitmap));
			if(SessionState.photoIndex.equals("0")){
				photoBase64 = ImageFileUtil2.encodeFile(SessionState.currentImagePath);
				uploadImage("IDPIC");
			}else if(SessionState.photoIndex.equals("1")){				
				photoBase64 = ImageFileUtil2.encodeFile(SessionState.currentImagePath);
				uploadImage("IDPIC2");
			}else if(SessionState.photoIndex.equals("2")){
				photoBase64 = ImageFileUtil2.encodeFile(SessionState.currentImagePath);
				uploadImage("MYPIC");
			}
		}else if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)){//关闭界面
			this.setResult(Activity.RESULT_OK);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_activity2_layout);
		activity = this;
		ButterKnife.bind(this);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
    	Logger2.print("onDestroy");
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
			bitmap = null;
		}
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadSavedImages();
	}

}
