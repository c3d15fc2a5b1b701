/*
 * Password settings screen with two rows, bound by ButterKnife in onCreate, that each start
 * another activity for a result: ManageLoginPwdActivity with request code 1 and
 * ManageGesturePwdActivity with code 2. onActivityResult shows a success toast only for code 1
 * with RESULT_OK.
 */
package com.norvetro.wfb.app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.util.common.ToastUtil;

public class ManagePwdActivity extends BaseActivity {
	@Bind(R.id.setting_setlogin_password) LinearLayout setting_setlogin_password;
	@Bind(R.id.setting_setgestrue_password) LinearLayout setting_setgestrue_password;
	
	private ManagePwdActivity activity = null;
	
	@OnClick(R.id.setting_setlogin_password)
	public void setLoginPwd(View v) {
        Intent intent = new Intent(activity,ManageLoginPwdActivity.class);
        startActivityForResult(intent, 1);
	}
	
	@OnClick(R.id.setting_setgestrue_password)
	public void setGestruePwd(View v) {
        Intent intent = new Intent(activity,ManageGesturePwdActivity.class);
        startActivityForResult(intent, 2);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_managepwd_layout);
		// Both click handlers build their Intent from this field, so it must be set before any
		// click arrives.
		activity = ManagePwdActivity.this;
		ButterKnife.bind(activity);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 2 also reaches this method but matches no branch.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			ToastUtil.show("修改密码成功");
		} 
		
	}
}
