/*
 * Runs the third-level card authentication screen, the same flow as level two but with its own
 * photo slot, upload type and session fields. A photo from CaptureActivity (request 102) is
 * compressed, saved and uploaded as CARDPIC3. The upload reply in handleResponse sets
 * SessionState.creditPicUrl3 and redraws the rotated photo. Only once that URL is set can
 * swipeCard launch DectectDeviceActivity (request 100), whose outcome goes through
 * ResultOfDealActivity (request 101) to decide the result returned to the caller. onDestroy clears
 * photoPath5 and creditPicUrl3 so the next visit starts without a photo.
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
 * <p>三级认证
 */
public class AuthLevel3Activity extends BaseActivity {

	@Bind(R.id.auth_title)
	TextView authTitleTxt;
	@Bind(R.id.credit_card_image)
	ImageView imageView;
	@Bind(R.id.contentTxt)
	TextView contentTv;

	/**
	 * This screen, set in onCreate. It is the Context for intents and for the upload task.
	 */
	private AuthLevel3Activity instance = null;
	/**
	 * Measured size of imageView, filled when a capture returns and used by showCardImage to
	 * scale; both are 0 before any capture.
	 */
	private int imageHeight = 0;
	private int imageWidth;
	/**
	 * Last decoded or displayed bitmap; onDestroy recycles it if still live.
	 */
	private Bitmap cardBitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_activity3_layout);
		ButterKnife.bind(this);
		instance = this;
		authTitleTxt.setText("三级认证");
		// The daily figure uses a multiplier of 4.0, so a quota of 1000 shows as 4000 after
		// formatting; level two uses 3.0.
		contentTv.setText("认证金额"+StringUtil.formatMoney(SessionState.maxSingleAmount)+"元，单日提现额度提升为"+StringUtil.formatMoney(SessionState.authQuotaAmount * 4.0)+"元");
		SessionState.authStep = "3";
		// 设置图片的tag，为了上传照片标示用
		imageView.setTag("5");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出页面，清空图片地址，图片link
		SessionState.photoPath5 = "";
		SessionState.creditPicUrl3 = "";
		// Guarding on isRecycled avoids recycling an already released bitmap.
		if (cardBitmap != null && !cardBitmap.isRecycled()) {
			cardBitmap.recycle();
			cardBitmap = null;
		}
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 若已上传照片，重新显示
		if ((SessionState.photoPath5 != null && !"".equals(SessionState.photoPath5)) && (SessionState.creditPicUrl3 != null && !"".equals(SessionState.creditPicUrl3))) {
			File file2 = new File(SessionState.photoPath5);
			if (file2 != null && file2.exists()) {
				try {
					cardBitmap = ImageFileUtil2.decodeFile(file2);
					imageView.setImageBitmap(cardBitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 上传信用卡照片
	 */
	private void uploadCardImage(String bfPath) {
		// Insertion order of the request fields is preserved by LinkedHashMap.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("TRANCODE", "199021");
		map.put("PHONENUMBER", SessionState.phoneNumber);
		map.put("PHOTOS",bfPath);
		map.put("FILETYPE","CARDPIC3");// 上传文件类型
		// The reply comes back through handleResponse with the trans code "addRnImage".
		new VolleyRequestTask(map, "addRnImage", "ams", 1, instance).execute();
	}

	/**
	 * 信用卡照片回显
	 */
	public void showCardImage() {
		// Reads SessionState.photoPath, where the capture is stored, rather than photoPath5.
		Logger2.debug("AuthLevel3Activity", "img_height : " + imageHeight + " img_width " + imageWidth);
		cardBitmap = BitmapUtil.decodeFile(SessionState.photoPath);
		Matrix m = new Matrix();
		// A -90 degree rotation swaps the sides, so 1600x1200 becomes 1200x1600, and the result is
		// then scaled to imageWidth by imageHeight.
		m.setRotate(-90);
		cardBitmap = Bitmap.createBitmap(cardBitmap, 0, 0, cardBitmap.getWidth(), cardBitmap.getHeight(), m, true);
		cardBitmap = BitmapUtil.scaleBitmap(cardBitmap, imageWidth, imageHeight);
		imageView.setImageBitmap(cardBitmap);
		// Saving is skipped when the bitmap is already recycled.
		if (!cardBitmap.isRecycled()) {
			ImageFileUtil.saveBitmap(cardBitmap);
		} else {
			Logger2.debug("AuthLevel3Activity", "bitmap is recycle");
		}
	}

	@Override
	public void handleResponse(TransResponse event) {
		super.handleResponse(event);
		if ("addRnImage".equals(event.getTransCode())) {
			// Storing PICURL is what later lets swipeCard proceed.
			SessionState.creditPicUrl3 = event.getData().get("PICURL");
			showCardImage();
		}
	}

	/**
	 * Same outcome as the back key: RESULT_OK, then finish.
	 */
	public void authBack(View view) {
		setResult(RESULT_OK);
		finish();
	}

	/** 打开刷卡页面 **/
	public void openDetection() {
		// These session values are set before the device screen starts; the amount travels as a
		// string extra.
		SessionState.currentActivityName = "AuthLevel3Activity";
		SessionState.deviceType = "0";
		Intent intent = new Intent();
		intent.setClass(instance, DectectDeviceActivity.class);
		intent.putExtra("amount", SessionState.maxSingleAmount + "");
		startActivityForResult(intent, 100); // 刷完卡，跳转到交易结果页面
	}

	@OnClick({R.id.credit_card_image})
	public void chosePic(View v) {
		// Depends on the tag from onCreate; without it toString would fail.
		SessionState.photoIndex = v.getTag().toString();
		SessionState.captureCaller = "AuthLevel3Activity";
		Intent intent = new Intent();
		intent.setClass(instance, CaptureActivity.class);
		startActivityForResult(intent, 102);
	}

	@OnClick({R.id.auth_swipe})
	public void swipeCard(View v) {
		Logger2.debug("AuthLevel3Activity", "creditPic1Uri " + SessionState.creditPicUrl3);
		Logger2.debug("AuthLevel3Activity", "AppConfig.creditPicUrl" + SessionState.creditPicUrl3);
		// 判断是否上传照片
		if (SessionState.creditPicUrl3 == null || SessionState.creditPicUrl3.equals("")) {
			ToastUtil.show("请先上传信用卡照片");
			return;
		}
		openDetection();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.debug("AuthLevel3Activity", "requestCode = " + requestCode + "resultCode = " + resultCode);
		// After a successful swipe, data must be non-null; its result text and success flag are
		// passed to the result screen under request 101.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			boolean isSuccess = data.getBooleanExtra("isSuccess", false);
			Intent intent = new Intent(instance, ResultOfDealActivity.class);
			intent.putExtra("result", data.getStringExtra("result"));
			intent.putExtra("isSuccess", isSuccess);
			startActivityForResult(intent, 101);
		} else if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			} else {
				setResult(102, new Intent(instance, AuthMainActivity.class));
				finish();
			}
		} else if (requestCode == 102 && resultCode == RESULT_OK) {
			// Measuring with UNSPECIFIED specs yields the natural size even if layout has not run
			// yet.
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			imageView.measure(w, h);
			imageWidth = imageView.getMeasuredWidth();
			imageHeight = imageView.getMeasuredHeight();
			// 拍照返回结果
			cardBitmap = BitmapUtil.decodeFile(SessionState.photoPath);
			// 压缩后保存到本地
			ImageFileUtil.saveBitmap(BitmapUtil.compressToSize(cardBitmap));
			// 拍完照片，上传到服务器
			uploadCardImage(ImageFileUtil2.encodeFile(SessionState.currentImagePath));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and reported as RESULT_OK instead of the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
