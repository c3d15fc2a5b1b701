/*
 * Shows the outcome of a payment: onCreate reads the success flag, message and amount from the
 * launching intent and fills in the icon, title, amount and failure text. When the trade came from
 * one of the three AuthLevel activities and succeeded, confirm moves on to an auth screen through
 * startActivityForResult with request code 100, and onActivityResult closes this screen once that
 * child returns. On every other path, confirm, the back button and the back key set RESULT_OK and
 * finish. onCreate dereferences SessionState.currentActivityName, so it must be set before this
 * screen starts.
 */
package com.norvetro.wfb.app.posoperate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.app.auth.AfterAuthActivity;
import com.norvetro.wfb.app.auth.FinishAuthActivity;
import com.norvetro.wfb.app.history.DaybookActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ToastUtil;

public class ResultOfDealActivity extends BaseActivity {
	/**
	 * Set to this in onCreate and used as the Context for the intents below, so those methods only
	 * work after onCreate.
	 */
	private ResultOfDealActivity activity = null;

	@Bind(R.id.bm_msg_text)
	TextView result_tv;
	@Bind(R.id.bm_result_bill_btn)
	Button result_bill_btn;
	@Bind(R.id.bm_msg_icon)
	ImageView result_iv;
	@Bind(R.id.bm_fail_msg_text)
	TextView result_fail_msg_tv;
	@Bind(R.id.bm_msg_amount)
	TextView result_amount_tv;

	/**
	 * Copied from the isSuccess extra; it stays false when that extra is absent.
	 */
	private boolean success = false;

	@OnClick(R.id.bm_result_btn)
	public void confirm(View v){
		if((SessionState.currentActivityName.equals("AuthLevel1Activity") || SessionState.currentActivityName.equals("AuthLevel2Activity") ||
				SessionState.currentActivityName.equals("AuthLevel3Activity")) && success){
			// Statuses 04 and 07 take the after-auth route; 10 and any other status open
			// FinishAuthActivity directly.
			if(SessionState.authStatus.equals("04")){
				navigateAfterAuth();
			}else if(SessionState.authStatus.equals("07")){
				navigateAfterAuth();
			}else if(SessionState.authStatus.equals("10")){
				startFinishAuth();
			}else{
				startFinishAuth();
			}
		}else{
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@OnClick(R.id.bm_result_bill_btn)
	public void daybook(View v){
		Intent intent = new Intent(activity, DaybookActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void back(View v) {
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * On a first launch the flow goes to FinishAuthActivity, otherwise to AfterAuthActivity; both
	 * use request code 100 so onActivityResult can close this screen.
	 */
	public void navigateAfterAuth(){
		if(SessionState.firstLaunch){
			Intent intent = new Intent();
			intent.setClass(activity, FinishAuthActivity.class);
			startActivityForResult(intent,100);
		}else{
			Intent intent = new Intent();
			intent.setClass(activity, AfterAuthActivity.class);
			startActivityForResult(intent,100);
		}
	}

	public void startFinishAuth(){
		Intent intent = new Intent();
		intent.setClass(activity, FinishAuthActivity.class);
		startActivityForResult(intent,100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 is handled; OK and CANCELED from the child both report RESULT_OK
		// upward, while any other result code leaves this screen open.
		if(requestCode == 100 && resultCode == Activity.RESULT_OK){
			setResult(Activity.RESULT_OK);
			finish();
		}else if(requestCode == 100 && resultCode == Activity.RESULT_CANCELED){
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bm_result_layout);
		activity = this;
		ButterKnife.bind(this);
		success = getIntent().getBooleanExtra("isSuccess", false);
		String result = getIntent().getStringExtra("result");
		String amount = getIntent().getStringExtra("amountStr");
		// A missing or empty message shows nothing; otherwise it is toasted and also made visible
		// in the failure text.
		if (result != null && !"".equals(result)){
			ToastUtil.show(result);
			result_fail_msg_tv.setVisibility(View.VISIBLE);
			result_fail_msg_tv.setText(result);
		}
		Logger2.info("ResultOfDealActivity", "result = " + result);
		// In the auth flows the amountStr extra is ignored and SessionState.maxSingleAmount is
		// shown instead; for example, a limit of 5000 displays as "5000 元".
		if(SessionState.currentActivityName.equals("AuthLevel1Activity") || SessionState.currentActivityName.equals("AuthLevel2Activity") ||
				SessionState.currentActivityName.equals("AuthLevel3Activity")){
			amount = SessionState.maxSingleAmount + "";
		}
		Logger2.info("ResultOfDealActivity", "amount = " + amount);
		result_amount_tv.setText(amount + " 元");
		if(success){
			result_iv.setImageDrawable(getResources().getDrawable(R.drawable.result_success));
			result_tv.setText("交易成功");
			result_bill_btn.setVisibility(View.VISIBLE);
		}else{
			result_iv.setImageDrawable(getResources().getDrawable(R.drawable.reuslt_failed));
			result_tv.setText("交易失败");
			result_bill_btn.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, returning true, and ends the screen with RESULT_OK like the
		// back button; other keys get the default handling.
		boolean handled = true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			setResult(Activity.RESULT_OK);
			finish();
		}else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
