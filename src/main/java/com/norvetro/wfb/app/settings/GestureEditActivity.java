/*
 * Screen for drawing a new gesture lock pattern. onCreate decodes the dotted background as an
 * RGB_565 bitmap, picks the title from the "from" extra, then builds a GestureLayout whose
 * GestureEditCallback gets this activity and its package-visible fields and helpers. The reset
 * text returns the screen to its first-entry state. The back view, the exit view and the hardware
 * back key all set RESULT_CANCELED before finishing; ManageGesturePwdActivity treats a canceled
 * result on request code 1 as turning the lock off.
 */
package com.norvetro.wfb.app.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.widget.gestrue.GestureLayout;
import com.norvetro.wfb.widget.gestrue.LockIndicator;

import java.io.IOException;
import java.io.InputStream;

/**
 * 手势密码编辑页面
 */
public class GestureEditActivity extends BaseActivity implements
		View.OnClickListener {

	private GestureEditActivity activity = null;

	private RelativeLayout bgLayout = null;
	private LockIndicator lockIndicator = null;// 手势试图
	private TextView titleText = null;// 标题
	private FrameLayout gestureContainer = null;
	GestureLayout gestureView = null;
	TextView tipText;
	TextView resetText = null;

	/**
	 * Reset to true by the reset click, together with clearing the indicator path.
	 */
	boolean isPatternSet = true;
	String pattern = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_gesture_edit_layout);
		activity = this;
		bgLayout = (RelativeLayout) findViewById(R.id.gesture_edit_bg_layout);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);

		BitmapFactory.Options opt = new BitmapFactory.Options();

		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving this background's
		// memory at the cost of alpha.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// Purgeable and input-shareable let older platforms drop the pixels under memory pressure
		// and re-decode them later.
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = getResources().openRawResource(R.drawable.gestrue_point_bg);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		// Closed right after decoding; a close failure is only logged, since the bitmap is already
		// built.
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		@SuppressWarnings("deprecation")
		BitmapDrawable n = new BitmapDrawable(getResources(), bitmap);
		
		bgLayout.setBackgroundDrawable(n);
		titleText = (TextView) findViewById(R.id.gesture_edit_title_txt);
		tipText = (TextView) findViewById(R.id.lock_indicator_tip_txt);
		// The intent must carry a "from" extra, or this line throws; "setting" gives the
		// first-time title and any other value the new-pattern title.
		String fromPage = getIntent().getExtras().get("from").toString();
		if (fromPage.equals("setting")) {
			titleText.setText("设置手势密码");
		} else {
			titleText.setText("设置新手势密码");
		}
		initGestureView();
		bindListeners();
	}

	private void initGestureView() {
		resetText = (TextView) findViewById(R.id.gesture_reset);
		resetText.setClickable(false);
		// Passed false and an empty pattern, whereas the verify screen passes true and the stored
		// pattern.
		gestureView = new GestureLayout(this, false, "", new GestureEditCallback(this));
		gestureView.setParentView(gestureContainer);
		// An empty path clears the indicator preview.
		setLockPath("");
	}

	void setLockPath(String paths) {
		lockIndicator.setPath(paths);
	}

	private void bindListeners() {
		resetText.setOnClickListener(this);
	}

	final boolean isValidPattern(String pattern) {
		// A 3-character path fails and a 4-character one passes; null or empty is rejected by
		// isEmpty before length is read.
		return !TextUtils.isEmpty(pattern) && pattern.length() >= 4;
	}

	@Override
	public void back(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	public void exitSettingGesture(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Restores the first-entry state: flag back to true, preview cleared and the prompt text
		// reset.
		case R.id.gesture_reset:	//重新设置
			isPatternSet = true;
			setLockPath("");
			tipText.setText(R.string.set_gesture_pattern);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a held back key cancels; repeats fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			setResult(RESULT_CANCELED);
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
