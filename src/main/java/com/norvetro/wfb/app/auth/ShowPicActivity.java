/*
 * Shows the photo at SessionState.photoPath so the user can accept it. Confirm ends the page with
 * RESULT_OK, while back recycles the bitmap and leaves with the default canceled result.
 */
package com.norvetro.wfb.app.auth;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.pic.BitmapUtil;

/**
 * 对照完相片后，确定是否该图片
 */
public class ShowPicActivity extends BaseActivity {
	
	/**
	 * Set in onCreate. onDestroy clears it only when it still points to this instance, so a newer
	 * page's handle survives.
	 */
	private static ShowPicActivity instance = null;

	@Bind(R.id.auth_show_pic) ImageView imageView;
	
	public Bitmap bitmap = null;
	

	@OnClick(R.id.auth_show_pic_confirm)
	public void confirm(View v) {
		this.setResult(Activity.RESULT_OK);
		instance.finish();
	}
	@Override
	public void onBackPressed() {
		if(bitmap != null && !bitmap.isRecycled()){
			// The view is detached before recycling so it never draws a recycled bitmap.
			imageView.setImageBitmap(null);
			bitmap.recycle();
		}	
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_show_pic_layout);
		instance = this;
		ButterKnife.bind(instance);
		bitmap = BitmapUtil.decodeFile(SessionState.photoPath);
		imageView.setImageBitmap(bitmap);	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
			bitmap = null;
		}
		if(instance == this){
			instance = null;
		}
		System.gc();
	}

}
