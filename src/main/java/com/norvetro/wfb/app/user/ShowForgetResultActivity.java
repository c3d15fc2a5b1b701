package com.norvetro.wfb.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;

/**
 * 找回密码结果界面
 */

public class ShowForgetResultActivity extends BaseActivity {
	/**
	 * The only bound view; tapping it leads back to login.
	 */
	@Bind(R.id.forget_success)
	Button forget_success;
	private ShowForgetResultActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_show_result_layout);
		activity = this;
		ButterKnife.bind(activity);

	}

	@OnClick(R.id.forget_success)
	public void returnToLogin(View view) {
		// Opens a fresh LoginActivity in place of the one that opened the password reset, and then
		// closes this result screen, so Back does not return here.
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(intent);
		finish();
	}
}
