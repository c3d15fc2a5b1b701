package com.norvetro.wfb.app.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.common.ValidateUtil;

/**
 * 普通用户实名认证 第一页: the holder's name, ID card number and shop name, which
 * NormalAuthActivity2 submits with the photos. A RESULT_OK from there closes this page too.
 */
public class NormalAuthActivity1 extends BaseActivity {

	private EditText realNameEdit = null;
	private EditText idCardEdit = null;
	private EditText merchantNameEdit = null;

	public void nextStep(View v) {
		String realName = realNameEdit.getText().toString().trim();
		String idCardNo = idCardEdit.getText().toString().trim();
		String merchantName = merchantNameEdit.getText().toString().trim();
		if (!ValidateUtil.isAllNotEmpty(new String[] { realName, idCardNo, merchantName })) {
			ToastUtil.show("请填写完整信息");
		} else if (ValidateUtil.validateIdCard(idCardNo) != 0) {
			ToastUtil.show("请输入正确的身份证号");
		} else {
			SessionState.realName = realName;
			SessionState.idCardNo = idCardNo;
			SessionState.merchantName = merchantName;
			startActivityForResult(new Intent(this, NormalAuthActivity2.class), 100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_activity1_layout);
		realNameEdit = (EditText) findViewById(R.id.auth_real_name);
		idCardEdit = (EditText) findViewById(R.id.auth_id_card);
		merchantNameEdit = (EditText) findViewById(R.id.auth_merchant_name);
	}
}
