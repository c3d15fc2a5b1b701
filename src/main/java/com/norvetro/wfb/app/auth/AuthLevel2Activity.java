/*
 * Runs the second-level card authentication screen, where the user must photograph a credit card
 * and get it uploaded before a card swipe can start. The photo is taken through CaptureActivity
 * with request 102. The returned image is compressed, saved, encoded and sent by uploadCardImage.
 * The reply lands in handleResponse, which stores the picture URL in SessionState.creditPicUrl2
 * and shows the rotated photo. swipeCard checks that URL before opening DectectDeviceActivity
 * (request 100), whose outcome is passed to ResultOfDealActivity (request 101); that result
 * decides what this screen returns, and onDestroy clears the SessionState path and URL this screen
 * uses.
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
 * <p>二级认证</p>
 */
public class AuthLevel2Activity extends BaseActivity {
	/**
	 * This screen, set in onCreate. It is the Context for intents and for the upload task.
	 */
	private AuthLevel2Activity instance = null;
	/**
	 * Natural size of imageView, measured when a photo returns and used by showCardImage as the
	 * scaling target; both are 0 until the first photo comes back.
	 */
	private int imageHeight = 0;
	private int imageWidth;
	/**
	 * The bitmap most recently decoded or shown; onDestroy recycles it.
	 */
	private Bitmap cardBitmap = null;

	@Bind(R.id.credit_card_image)
	ImageView imageView;
	@Bind(R.id.contentTxt)
	TextView contentTv;
	
	@Bind(R.id.auth_title)
	TextView authTitleTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_activity3_layout);
		ButterKnife.bind(this);
		instance = this;
		authTitleTxt.setText("二级认证");
		// The daily figure is three times authQuotaAmount, so a quota of 1000 shows as 3000 after
		// formatting; maxSingleAmount is also the amount later handed to the swipe screen.
		contentTv.setText("认证金额"+StringUtil.formatMoney(SessionState.maxSingleAmount)+"元，单日提现额度提升为"+StringUtil.formatMoney(SessionState.authQuotaAmount * 3.0)+"元");
		SessionState.authStep = "2";
		// chosePic copies this tag into SessionState.photoIndex, marking which photo slot the
		// capture belongs to.
		imageView.setTag("4");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出页面，清空图片地址，图片link
		SessionState.photoPath4 = "";
		SessionState.creditPicUrl2 = "";
		// The isRecycled check stops a second recycle of a bitmap that is already released.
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
		if ((SessionState.photoPath4 != null && !"".equals(SessionState.photoPath4)) && (SessionState.creditPicUrl2 != null && !"".equals(SessionState.creditPicUrl2))) {
			File file2 = new File(SessionState.photoPath4);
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
		// LinkedHashMap keeps the fields in the order they are put.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("TRANCODE", "199021");
		map.put("PHONENUMBER", SessionState.phoneNumber);
		map.put("PHOTOS",bfPath);
		// Level three sends CARDPIC3 here, which keeps the two card photos apart.
		map.put("FILETYPE","CARDPIC2");// 上传文件类型
		// The reply arrives in handleResponse under the trans code "addRnImage".
		new VolleyRequestTask(map, "addRnImage", "ams", 1, instance).execute();
	}

	/**
	 * 信用卡照片回显
	 */
	public void showCardImage() {
		Logger2.debug("AuthLevel2Activity", "img_height : " + imageHeight + " img_width " + imageWidth);
		// 显示信用卡照片
		cardBitmap = BitmapUtil.decodeFile(SessionState.photoPath);
		Matrix m = new Matrix();
		// Rotating by -90 degrees swaps width and height, so a 1600x1200 photo becomes 1200x1600
		// before being scaled to the measured view size.
		m.setRotate(-90);
		cardBitmap = Bitmap.createBitmap(cardBitmap, 0, 0, cardBitmap.getWidth(), cardBitmap.getHeight(), m, true);
		cardBitmap = BitmapUtil.scaleBitmap(cardBitmap, imageWidth, imageHeight);
		imageView.setImageBitmap(cardBitmap);

		// The local save is skipped if the bitmap has been recycled.
		if (!cardBitmap.isRecycled()) {
			ImageFileUtil.saveBitmap(cardBitmap);
		} else {
			Logger2.debug("AuthLevel2Activity", "bitmap is recycle");
		}
	}

	@Override
	public void handleResponse(TransResponse event) {
		super.handleResponse(event);
		if ("addRnImage".equals(event.getTransCode())) {
			// The server's PICURL becomes the value that swipeCard requires before a swipe.
			SessionState.creditPicUrl2 = event.getData().get("PICURL");
			showCardImage();
		}
	}

	/**
	 * Reports RESULT_OK and closes, the same outcome as the back key in onKeyDown.
	 */
	public void authBack(View view) {
		setResult(RESULT_OK);
		finish();
	}

	/** 打开刷卡页面 **/
	public void openDetection() {
		SessionState.currentActivityName = "AuthLevel2Activity";
		SessionState.deviceType = "0";
		Intent intent = new Intent();
		intent.setClass(instance, DectectDeviceActivity.class);
		intent.putExtra("amount", SessionState.maxSingleAmount + "");
		// Request code 100 routes the swipe outcome to the first branch of onActivityResult.
		startActivityForResult(intent, 100); // 刷完卡，跳转到交易结果页面
	}

	@OnClick({R.id.credit_card_image})
	public void chosePic(View v) {
		// Requires the tag set in onCreate; an untagged view would make toString fail here.
		SessionState.photoIndex = v.getTag().toString();
		SessionState.captureCaller = "AuthLevel2Activity";
		Intent intent = new Intent();
		intent.setClass(instance, CaptureActivity.class);
		startActivityForResult(intent, 102);
	}

	@OnClick({R.id.auth_swipe})
	public void swipeCard(View v) {
		Logger2.debug("AuthLevel2Activity", "AppConfig.creditPicUrl" + SessionState.creditPicUrl2);
		// 判断是否上传照片
		if (SessionState.creditPicUrl2 == null || SessionState.creditPicUrl2.equals("")) {
			ToastUtil.show("请先上传信用卡照片");
			return;
		}
		openDetection();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.debug("AuthLevel2Activity", "requestCode = " + requestCode + "resultCode = " + resultCode);
		// Request 100 is the swipe; with RESULT_OK its data must be non-null, and its result text
		// and success flag go unchanged to the result screen under request 101.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			boolean isSuccess = data.getBooleanExtra("isSuccess", false);
			Intent intent = new Intent(instance, ResultOfDealActivity.class);
			intent.putExtra("result", data.getStringExtra("result"));
			intent.putExtra("isSuccess", isSuccess);
			startActivityForResult(intent, 101);
		} else if (requestCode == 101) {
			if (resultCode == RESULT_OK) { // 交易完成，进入下一步
				setResult(RESULT_OK);
				finish();
			} else { // 取消
				setResult(102, new Intent(instance, AuthMainActivity.class));
				finish();
			}
		} else if (requestCode == 102 && resultCode == RESULT_OK) {
			// UNSPECIFIED specs give the view's natural size even before layout, which
			// showCardImage later scales to.
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			imageView.measure(w, h);
			imageWidth = imageView.getMeasuredWidth();
			imageHeight = imageView.getMeasuredHeight();
			cardBitmap = BitmapUtil.decodeFile(SessionState.photoPath);
			// The compressed copy is saved locally before the upload encodes
			// SessionState.currentImagePath.
			ImageFileUtil.saveBitmap(BitmapUtil.compressToSize(cardBitmap));
			// 拍完照片，上传到服务器
			uploadCardImage(ImageFileUtil2.encodeFile(SessionState.currentImagePath));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed: the screen returns RESULT_OK and finishes instead of the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
