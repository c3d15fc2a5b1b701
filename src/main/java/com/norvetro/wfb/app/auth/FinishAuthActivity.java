package com.norvetro.wfb.app.auth;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;

/**
 * The end of an authentication: the data is submitted and waits for review. Confirming returns
 * RESULT_OK, which closes the screens that led here.
 */
public class FinishAuthActivity extends BaseActivity {

	@OnClick(R.id.auth_finish_btn)
	public void confirm(View v) {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_finish_layout);
		ButterKnife.bind(this);
	}
}
