/*
 * Shows the user's current fast-withdrawal limit and the limits of the three certification levels,
 * all computed from SessionState values. It then sends the user either to the next certification
 * level or to the finish screen. onCreate sets the layout and binds the views before filling the
 * texts, because showQuotaTexts writes to the bound fields. Any child screen started with request
 * 100 that returns RESULT_OK also closes this screen with RESULT_OK. Both back paths close it with
 * RESULT_OK as well.
 */
package com.norvetro.wfb.app.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;

/**
 * 认证完成后的界面,提示用户继续认证以提高额度或者完成认证
 */
public  class AfterAuthActivity extends BaseActivity{

	@Bind(R.id.auth_quota1_msg)TextView authQuota1Txt;
	@Bind(R.id.auth_current_limit)TextView currentLimitTxt;
	@Bind(R.id.auth_need_msg)TextView authNeedTxt;	
	@Bind(R.id.auth_quota3_msg)TextView authQuota3Txt;
	@Bind(R.id.auth_quota2_msg)TextView authQuota2Txt;
	public AfterAuthActivity activityInstance = null;
	 
	/**
	 * The current limit is authQuotaAmount times 1, 2 or 3 for status "01", "04" or "07"; for
	 * example, 1000 with status "04" shows 2000. Any other status leaves the layout's default text
	 * in place.
	 */
	private void showQuotaTexts(){
		if("01".equals(SessionState.lastAuthStatus)){
			currentLimitTxt.setText("您已享有快速提现"+StringUtil.formatMoney(SessionState.authQuotaAmount));
		}else if("04".equals(SessionState.lastAuthStatus)){
			currentLimitTxt.setText("您已享有快速提现"+StringUtil.formatMoney(SessionState.authQuotaAmount * 2.0));
		}else if("07".equals(SessionState.lastAuthStatus)){
			currentLimitTxt.setText("您已享有快速提现"+StringUtil.formatMoney(SessionState.authQuotaAmount * 3.0));
		}
		// The level texts always show 2x, 3x and 4x the base amount, whatever the current status.
		authQuota1Txt.setText("一级认证提现额度为 "+StringUtil.formatMoney(SessionState.authQuotaAmount * 2.0));
		authQuota2Txt.setText("二级认证提现额度为 "+StringUtil.formatMoney(SessionState.authQuotaAmount * 3.0));
		authQuota3Txt.setText("三级认证提现额度为 "+StringUtil.formatMoney(SessionState.authQuotaAmount * 4.0));
		// The fee shown is maxSingleAmount, the same amount the level screens use for the swipe.
		authNeedTxt.setText("每级认证需要提交一张之前未进行过认证的本人信用卡信息，认证费用"+StringUtil.formatMoney(SessionState.maxSingleAmount)+"元");
	}
	
	@OnClick(R.id.auth_after_continue)
	public void authContinue(View v){
		// Statuses are grouped in threes: 01-03 open level 1, 04-06 open level 2, and 07-09 open
		// level 3. Any other status, including null, makes the tap do nothing.
		if("01".equals(SessionState.lastAuthStatus) || "03".equals(SessionState.lastAuthStatus) || "02".equals(SessionState.lastAuthStatus)){
			startActivityForResult(new Intent(AfterAuthActivity.this, AuthLevel1Activity.class),100);
		}else if("04".equals(SessionState.lastAuthStatus) || "05".equals(SessionState.lastAuthStatus) || "06".equals(SessionState.lastAuthStatus)){
			startActivityForResult(new Intent(AfterAuthActivity.this, AuthLevel2Activity.class),100);
		}else if("07".equals(SessionState.lastAuthStatus) || "08".equals(SessionState.lastAuthStatus) || "09".equals(SessionState.lastAuthStatus)){
			startActivityForResult(new Intent(AfterAuthActivity.this, AuthLevel3Activity.class),100);
		}
	}
	
	@OnClick(R.id.auth_after_stop)
	public void authStop(View v){
		Intent intent = new Intent();
		intent.setClass(AfterAuthActivity.this, FinishAuthActivity.class);
		// It uses the same request code 100, so a RESULT_OK from the finish screen also closes
		// this screen through onActivityResult.
		startActivityForResult(intent, 100);
	}

	@Override
	public void back(View v) {
		AfterAuthActivity.this.setResult(RESULT_OK);
		AfterAuthActivity.this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger2.info("AfterAuthActivity", "requestCode = " + requestCode+"resultCode = " + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		// Any other outcome keeps this screen open, so the user can choose again.
		if(requestCode == 100 && resultCode == RESULT_OK){
			AfterAuthActivity.this.setResult(RESULT_OK);
			AfterAuthActivity.this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_after_layout);
		activityInstance = AfterAuthActivity.this;
		ButterKnife.bind(this);
		showQuotaTexts();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default handling does not finish the screen
		// a second time without a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AfterAuthActivity.this.setResult(RESULT_OK);
			AfterAuthActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
