/*
 * Shows the user agreement layout; the screen has no fields or handlers of its own.
 */
package com.norvetro.wfb.app.user;

import android.os.Bundle;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;

/**
 * 用户协议
 */
public class UserProtocolActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_protocol_layout);
	}
}
